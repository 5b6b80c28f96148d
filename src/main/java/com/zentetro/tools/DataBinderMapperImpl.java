package com.zentetro.tools;

import android.util.SparseIntArray;

import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {
    public static final SparseIntArray EMPTY_MAP = new SparseIntArray(0);
    public DataBinderMapperImpl() {

    }

    /**
     * Returns only the base adapters mapper. The list capacity of 1 matches that single entry.
     */
    @Override
    public List<e_2> a() {
        List<e_2> dataList = new ArrayList<e_2>(1);
        dataList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataList;
    }
}

/*
 * Data binding mapper for this package that defines no layouts of its own and hands data binding a
 * single dependency: the base-adapters library mapper.
 */
package com.zentetro.tools;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray EMPTY_MAP = new SparseIntArray(0);
    public DataBinderMapperImpl() {

    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized for the one dependent mapper added below.
        List<DataBinderMapper> dataList = new ArrayList<DataBinderMapper>(1);
        dataList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dataList;
    }
}

/* Part of the data-binding stand-in (see androidx/databinding/DataBinderMapper.java): the base adapters' mapper. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}

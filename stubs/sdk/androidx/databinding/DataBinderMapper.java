/*
 * Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime, served only by Google's own
 * repository): the mappers a module's generated DataBinderMapperImpl depends on. No layout in this app
 * uses data binding.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it merges the app module's mapper with the
 * binding adapters library's one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lantalix.guardian.authenticator.DataBinderMapperImpl());
    addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}

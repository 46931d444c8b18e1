package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It merges this app's mapper; the app mapper's
 * collectDependencies brings in the library baseAdapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.norvefen.uhealth.DataBinderMapperImpl());
  }
}

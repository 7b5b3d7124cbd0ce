package androidx.databinding;

/** The merged mapper that the data-binding build generates: hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garvolin.connect.DataBinderMapperImpl());
  }
}

/*
 * Adds the app's own mapper to the merged mapper, so layout lookups and their dependencies go
 * through it.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer, which the data binding compiler
 * writes into every app: it hands layouts to the app's own mapper, and through that mapper's
 * collectDependencies to the base adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new valmevik.com.streoapp.DataBinderMapperImpl());
  }
}

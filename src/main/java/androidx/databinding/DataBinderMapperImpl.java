/*
 * Routes binding lookups through one mapper, the app's own DataBinderMapperImpl, added in the
 * constructor.
 */
package androidx.databinding;

/** The merged mapper that DataBindingUtil loads: the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new co.evsaren.hiking.hikingbiji.DataBinderMapperImpl());
  }
}

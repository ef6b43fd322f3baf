/*
 * Hilt entry point installed in the fragment component, whose implementation of
 * injectRecordFragment fills RecordFragment's injected fields; the parameter only names the object
 * to inject into.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RecordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecordFragment_GeneratedInjector {
  void injectRecordFragment(RecordFragment unusedInstance);
}

/*
 * A fragment that shows a ProgressBar found by resource name and lets callers set its value.
 * onCreateView, setProgress and onDestroyView each pass a JoinPoint and a closure to
 * DIDInvocationCountAspect.registeredMethodInvocations, and the closures call the static bodies
 * createView, applyProgress and releaseView. The progressBar field is the state these bodies
 * share: createView fills it, releaseView clears it, and applyProgress only acts while it is set.
 */
package com.evtetec.id.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.evtetec.id.android.log.DIDInvocationCountAspect;
import com.evtetec.id.android.processor.DIDInternalElement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@DIDInternalElement
public class DIDProgress extends Fragment {

  private static JoinPoint.StaticPart onCreateViewPart = null;
  private static JoinPoint.StaticPart setProgressPart = null;
  private static JoinPoint.StaticPart onDestroyViewPart = null;
  private static final String TAG;
  /**
   * Null before the view is created, after it is destroyed, or when the id lookup fails;
   * applyProgress checks for this.
   */
  private ProgressBar progressBar;

  @DIDInternalElement
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    JoinPoint joinPoint =
        Factory.makeJP(onCreateViewPart, this, this, new Object[] {inflater, container, savedInstanceState});
    // The View returned is whatever registeredMethodInvocations returns, cast; the closure's run
    // returns createView's result.
    return (View)
        DIDInvocationCountAspect.aspectOf()
            .registeredMethodInvocations(
                new DIDProgress$CreateViewClosure(
                        new Object[] {this, inflater, container, savedInstanceState, joinPoint})
                    .linkClosureAndJoinPoint(69648));
  }

  // Method bodies run through the aspect closures.
  static final View createView(DIDProgress progress, LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle, JoinPoint joinPoint) {
    // Looks up the layout by name in the activity's package, so the fragment must be attached when
    // this runs. attachToRoot is false because the fragment manager adds the returned view to the
    // container itself.
    View view =
        layoutInflater.inflate(
            progress.getResources()
                .getIdentifier(
                    "did_progress_layout", "layout", progress.getActivity().getPackageName()),
            viewGroup,
            false);
    // A NoSuchFieldError is only logged: progressBar is left unchanged and the inflated view is
    // still returned.
    try {
      progress.progressBar =
          (ProgressBar)
              view.findViewById(
                  progress.getResources().getIdentifier("did_progress_bar", "id", progress.getActivity().getPackageName()));
    } catch (NoSuchFieldError e) {
      DIDLogger.error(TAG, e.toString());
    }
    return view;
  }

  @Override
  @DIDInternalElement
  public void onDestroyView() {
    JoinPoint joinPoint = Factory.makeJP(onDestroyViewPart, this, this);
    DIDInvocationCountAspect.aspectOf()
        .registeredMethodInvocations(
            new DIDProgress$ReleaseViewClosure(new Object[] {this, joinPoint})
                .linkClosureAndJoinPoint(69648));
  }

  static final void releaseView(DIDProgress progress, JoinPoint joinPoint) {
    // A static method cannot call super directly, so callSuperOnDestroyView does it here. Clearing
    // progressBar afterwards makes later setProgress calls do nothing.
    progress.callSuperOnDestroyView();
    progress.progressBar = null;
  }

  /**
   * Sets progress on the progress fragment.
   *
   * @param progress - percentage of progress to set on the progress fragment. ie: 0 - 100
   */
  @DIDInternalElement
  public void setProgress(int progress) {
    // The int is boxed with Conversions.intObject for both the JoinPoint and the closure state;
    // ApplyProgressClosure unboxes it again.
    JoinPoint joinPoint = Factory.makeJP(setProgressPart, this, this, Conversions.intObject(progress));
    DIDInvocationCountAspect.aspectOf()
        .registeredMethodInvocations(
            new DIDProgress$ApplyProgressClosure(
                    new Object[] {this, Conversions.intObject(progress), joinPoint})
                .linkClosureAndJoinPoint(69648));
  }

  static final void applyProgress(DIDProgress progress, int i, JoinPoint joinPoint) {
    ProgressBar bar = progress.progressBar;
    // Calls made before onCreateView, or after onDestroyView, are dropped silently because
    // progressBar is null then.
    if (bar != null) {
      bar.setProgress(i);
    }
  }

  private void callSuperOnDestroyView() {
    super.onDestroyView();
  }

  static {
    Factory factory = new Factory("DIDProgress.java", DIDProgress.class);
    onCreateViewPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "onCreateView",
                "com.evtetec.id.android.DIDProgress",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState",
                "",
                "android.view.View"),
            28);
    setProgressPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "setProgress",
                "com.evtetec.id.android.DIDProgress",
                "int",
                "progress",
                "",
                "void"),
            47);
    onDestroyViewPart =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "1",
                "onDestroyView",
                "com.evtetec.id.android.DIDProgress",
                "",
                "",
                "",
                "void"),
            55);
    // Assigned here because it is a static final field with no initializer; createView's error log
    // uses it.
    TAG = DIDProgress.class.getSimpleName();
  }
}

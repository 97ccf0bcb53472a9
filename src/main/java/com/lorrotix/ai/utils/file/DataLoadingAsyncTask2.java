/*
 * Base for background tasks that show a loading popup before the work runs and hide it afterwards.
 * onPreExecute builds the popup, and onPostExecute dismisses it. onPostExecute then passes the
 * result to the subclass's onPostExecuteImpl only if the context is a live Activity.
 */
package com.lorrotix.ai.utils.file;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

/**
 * 异步加载数据类型
 */
public abstract class DataLoadingAsyncTask2<Params, Progress, Result> extends NewAsyncTask<Params, Progress, Result> {
	private static final String TAG = "DataLoadingAsyncTask2";

	protected Context context;

	protected LoadingPopupView pd = null;
	protected boolean showProgress = true;

	protected String showMessage;

	public DataLoadingAsyncTask2(final Context context, String showMessage) {
		this.context = context;
		this.showMessage = showMessage;
	}

	public DataLoadingAsyncTask2(final Context context) {
		this(context, true);
	}

	/**
	 * The one-argument constructor lands here with true; the message is set to the default text
	 * first, then showProgress is applied.
	 */
	public DataLoadingAsyncTask2(final Context context, final boolean showProgress) {
		this(context, "获取数据中,请稍候...");
		this.showProgress = showProgress;
	}

	public Activity getParentActivity() {
		if (context instanceof Activity)
			return (Activity) context;
		return null;
	}

	public boolean isShowProgress() {
		return showProgress;
	}

	public DataLoadingAsyncTask2 setShowProgress(final boolean showProgress) {
		this.showProgress = showProgress;
		return this;
	}

	protected LoadingPopupView createProgressDialog() {
		try {
			LoadingPopupView dg = new XPopup.Builder(context)
					.hasShadowBg(false)
					.asLoading();
			// The popup is built even when showProgress is false, so onPostExecute can still
			// dismiss it; a failure while building is logged and yields null.
			if (this.showProgress) {
				dg.show();
			}
			return dg;
		} catch (final Exception e) {
			Log.w(TAG, e.getMessage(), e);
			return null;
		}
	}


	@Override
	protected void onPreExecute() {
		pd = createProgressDialog();

	}

	@Override
	protected void onPostExecute(final Result result) {
		if (pd != null) {
			pd.dismiss();
		}

		// Results for a finishing, destroyed or non-Activity context are dropped without calling
		// the subclass.
		if (checkContextValid()) {
			onPostExecuteImpl(result);
		}

	}

	// Only an Activity context that is neither finishing nor destroyed counts as valid
	private boolean checkContextValid() {
		try {
			final Activity activity = getParentActivity();
			if (activity != null) {
				return !activity.isFinishing() && !activity.isDestroyed();
			}
		} catch (final Exception e) {
			Log.w(TAG, e);
			return false;
		}
		return false;
	}

	protected void onPostExecuteFailImpl(final Object result) {

	}

	protected abstract void onPostExecuteImpl(final Object result);

}

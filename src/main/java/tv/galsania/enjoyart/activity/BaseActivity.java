/*
 * Reports page start and end, plus resume and pause, to MobclickAgent from the lifecycle hooks,
 * using the runtime subclass name. Any activity that extends it is tracked without extra code, as
 * long as overrides call super.
 */
package tv.galsania.enjoyart.activity;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
		MobclickAgent.onResume(this);
	}
}

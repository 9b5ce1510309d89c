package tv.galsania.enjoyart.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Page and session statistics are paused and resumed along with the activity lifecycle.
 */
public class BaseActivity extends FragmentActivity {
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.a.g.b(this.getClass().getName());
		com.umeng.a.g.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.a.g.a(this.getClass().getName()); // 统计页面
		com.umeng.a.g.b(this);
	}
}

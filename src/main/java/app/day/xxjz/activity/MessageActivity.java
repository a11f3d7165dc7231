/*
 * Shows one contact entry and lets the user act on it. onCreate reads the "type" extra and picks
 * one entry at random from the "lx" extra into the field for that type. onClick reads "type" again
 * and uses the same field to open a chat link, copy and open a chat app, dial, or start a support
 * conversation. Two exchange buttons only show a toast, and the third opens JzxqActivity with the
 * incoming "id".
 */
package app.day.xxjz.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.day.xxjz.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.umeng.analytics.MobclickAgent;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MessageActivity extends AppCompatActivity implements View.OnClickListener {
	@BindView(R.id.titlebar)
	CommonTitleBar titlebar;
	@BindView(R.id.lxfs)
	TextView lxfs;
	@BindView(R.id.fzhy)
	TextView fzhy;
	@BindView(R.id.jhdh)
	LinearLayout jhdh;
	@BindView(R.id.jhwx)
	LinearLayout jhwx;
	@BindView(R.id.jhzw)
	LinearLayout jhzw;
	/**
	 * onCreate fills only the field that matches the "type" extra; the others stay empty strings.
	 */
	String WX = "";
	String QQ = "";
	String Phone = "";
	String Gzh = "";
	String Mq = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ButterKnife.bind(this);
		MobclickAgent.setSessionContinueMillis(1000);
		titlebar.setBackgroundResource(R.drawable.shape_gradient);
		titlebar.setListener(new CommonTitleBar.OnTitleBarListener() {
			@Override
			public void onClicked(View v, int action, String extra) {
				// Title bar action code 1 closes the screen; every other action is ignored.
				if (action == 1) {
					finish();
				}
			}
		});
		
		if (getIntent().getStringExtra("type").equals("QQ")) {
			// The "lx" extra holds entries separated by "<br/>". Math.random() times the length,
			// truncated, gives an index from 0 to length-1. For example, three entries and 0.7
			// give index 2. A string without the separator yields one entry.
			String[] list = getIntent().getStringExtra("lx").split("<br/>");
			QQ = list[(int) (Math.random() * list.length)];
			lxfs.setText("我的QQ号:" + QQ + ",请及时添加备注找工作");
		} else if (getIntent().getStringExtra("type").equals("微信")) {
			String[] list = getIntent().getStringExtra("lx").split("<br/>");
			WX = list[(int) (Math.random() * list.length)];
			lxfs.setText("我的微信号:" + WX + ",请及时添加备注找工作");
		} else if (getIntent().getStringExtra("type").equals("手机号")) {
			String[] list = getIntent().getStringExtra("lx").split("<br/>");
			Phone = list[(int) (Math.random() * list.length)];
			lxfs.setText("我的电话号:" + Phone + ",请及时添加备注找工作");
		} else if (getIntent().getStringExtra("type").equals("公众号")) {
			String[] list = getIntent().getStringExtra("lx").split("<br/>");
			Gzh = list[(int) (Math.random() * list.length)];
			lxfs.setText("我的公众号:" + Gzh + ",请及时添加备注找工作");
		} else if (getIntent().getStringExtra("type").equals("美洽客服")) {
			String[] list = getIntent().getStringExtra("lx").split("<br/>");
			Mq = list[(int) (Math.random() * list.length)];
			// The chosen entry is not shown; it is kept as the client id for the conversation
			// opened on click.
			lxfs.setText("请联系在线客服");
		}
		fzhy.setOnClickListener(this);
		jhdh.setOnClickListener(this);
		jhwx.setOnClickListener(this);
		jhzw.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each branch of the copy button reads the field that onCreate filled for the same type
		// string, so both methods must test the same type strings.
		switch (v.getId()) {
			case R.id.fzhy:
				if (getIntent().getStringExtra("type").equals("QQ")) {
					//判断本机是否已经安装QQ应用
					if (checkApkExist(this, "com.tencent.mobileqq")) {
						//跳转到QQ的chatActivity加上加qq号码以及version的参数就可以实现点击跳转到qq聊天页面
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1")));
					} else {
						Toast.makeText(this, "本机未安装QQ应用", Toast.LENGTH_SHORT).show();
					}
				} else if (getIntent().getStringExtra("type").equals("微信")) {
					// Copies first, so the entry is on the clipboard even if opening the chat app
					// fails and only a toast appears.
					copy(WX);
					Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
					getWechatApi();
				} else if (getIntent().getStringExtra("type").equals("手机号")) {
					//打开拨号页面
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + Phone));
					startActivity(intent);
				} else if (getIntent().getStringExtra("type").equals("公众号")) {
					copy(Gzh);
					Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
					getWechatApi();
				} else if (getIntent().getStringExtra("type").equals("美洽客服")) {
					startActivity(new MQIntentBuilder(this, CustomizedMQConversationActivity.class)
							.setClientId(Mq).build());
				}
				break;
			case R.id.jhdh:
				Toast.makeText(this, "交换电话成功!快去联系他吧!", Toast.LENGTH_SHORT).show();
				break;
			case R.id.jhwx:
				Toast.makeText(this, "交换微信成功!快去联系他吧!", Toast.LENGTH_SHORT).show();
				break;
			case R.id.jhzw:
				// Passes on the incoming integer "id" extra, which defaults to 0 when it is
				// absent.
				startActivity(new Intent(MessageActivity.this, JzxqActivity.class).putExtra("id", getIntent().getIntExtra("id", 0)));
				break;
		}
	}
	
	/**
	 * 检测应用是否安装
	 */
	public boolean checkApkExist(Context context, String packageName) {
		// Returns false for a null or empty name without asking the package manager. Otherwise a
		// successful lookup means the package is installed, and NameNotFoundException means it is
		// not.
		if (packageName == null || "".equals(packageName)) {
			return false;
		} else {
			try {
				context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		}
	}
	
	private void copy(String content) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// Puts the text on the clipboard as a plain-text clip with a null label, replacing what
		// was there.
		cmb.setPrimaryClip(ClipData.newPlainText(null, content));
	}
	
	private void getWechatApi() {
		try {
			// Starts the chat app's launcher activity by explicit component in a new task. If no
			// such activity exists, a toast is shown and nothing is launched.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with the call in onPause so MobclickAgent can time how long this screen stays in
		// front.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}

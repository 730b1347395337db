// Stand-in for the carrier billing SDK: no billing service is reached, so every pay answers
// unpaid; exit shows the SDK's confirmation dialog; the more-games page is only logged.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static void init(Activity activity) {
		Log.i("EgamePay", "init " + activity);
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params.get("toolsAlias"));
		listener.payFailed(params, -1); // never paid
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", (dialog, which) -> listener.exit())
				.setNegativeButton("取消", (dialog, which) -> listener.cancel()).show();
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame " + activity);
	}
}

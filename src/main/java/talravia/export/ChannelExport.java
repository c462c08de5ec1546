/*
 * Routes named requests from the game engine to registered Modules and posts asynchronous results
 * back to the engine's Handler as MSG_ASYNC_RESULT messages. Start must run first: it stores the
 * Handler, loads OpCfg if it has no game ID yet, and starts and registers the exchange module with
 * the device ID and config values.
 */
package talravia.export;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quarovo.pay.logic.OpCfg;

import java.util.HashMap;
import java.util.Map;

import kooframework.core.KooSysInfo;
import talravia.core.KooExchangeAdapter;

/**
 * 游戏引擎调用的入口：把请求交给对应模块，异步结果通过引擎的Handler返回
 */
public class ChannelExport {

	/** 异步结果消息的what，数据中KEY_CALLBACK为回调名，KEY_RESULT为结果 */
	public static final int MSG_ASYNC_RESULT = 1;
	public static final String KEY_CALLBACK = "callBack";
	public static final String KEY_RESULT = "result";

	private static ChannelExport sChannelExport = null;

	private Handler mEngineHandler = null;
	private Map<String, Module> mModules = new HashMap<String, Module>();

	public static synchronized ChannelExport SharedChannelExport() {
		if (sChannelExport == null) {
			sChannelExport = new ChannelExport();
		}
		return sChannelExport;
	}

	/**
	 * 注册并启动各模块
	 * @param engineHandler 接收异步结果的引擎Handler
	 */
	public void Start(Context context, Handler engineHandler) {
		mEngineHandler = engineHandler;
		OpCfg cfg = OpCfg.SharedOpCfg();
		// A null game ID is taken to mean the config was never loaded, so one already loaded by
		// KooPay.Init is reused.
		if (cfg.mGameID == null) {
			cfg.loadLocal(context);
		}
		KooExchangeAdapter exchange = new KooExchangeAdapter();
		exchange.Start(KooSysInfo.getIMEI(context), cfg.mGameID, cfg.mChannelID, cfg.mGameVersion);
		RegisterModule(exchange);
	}

	public void RegisterModule(Module module) {
		// A module registered under an existing name replaces the earlier one.
		mModules.put(module.GetName(), module);
	}

	/**
	 * 引擎的请求：调用模块module的方法function，找不到时什么也不做
	 */
	public String Execute(String module, String function, String args, String callBack) {
		Module target = mModules.get(module);
		if (target == null) {
			// An unknown module gives an empty string, the same as an unknown function inside a
			// module.
			return "";
		}
		return target.Execute(function, args, callBack);
	}

	/**
	 * 把异步方法的结果交给引擎
	 */
	public void executeAyncMethod(String callBack, String result) {
		Message msg = mEngineHandler.obtainMessage(MSG_ASYNC_RESULT);
		msg.getData().putString(KEY_CALLBACK, callBack);
		msg.getData().putString(KEY_RESULT, result);
		// The message is handled on the Handler's own thread, so a result made on a worker thread
		// reaches the engine there.
		mEngineHandler.sendMessage(msg);
	}
}

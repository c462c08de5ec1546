/*
 * Keeps a name and a map from method names to Methods; ChannelExport finds a module by GetName and
 * calls Execute, which looks up and runs one method.
 */
package talravia.export;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 引擎可调用的模块：按名字注册方法，Execute调用其中之一
 */
public class Module {

	protected Context mContext = null;
	private String mName = null;
	private Map<String, Method> mMethods = new HashMap<String, Method>();

	public Module(Context context, String name) {
		mContext = context;
		mName = name;
	}

	public String GetName() {
		return mName;
	}

	public void Register(String name, Method method) {
		// Registering the same name again replaces the earlier Method.
		mMethods.put(name, method);
	}

	public Method FindMethod(String name) {
		return mMethods.get(name);
	}

	/**
	 * 执行名为function的方法，找不到时什么也不做
	 */
	public String Execute(String function, String args, String callBack) {
		Method method = FindMethod(function);
		if (method == null) {
			return "";
		}
		return method.Execute(args, callBack);
	}
}

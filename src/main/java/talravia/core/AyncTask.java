/*
 * Binds a Method to its argument and callback name so AyncTaskManager can run the call later; the
 * Method's return value is dropped.
 */
package talravia.core;

import talravia.export.Method;

/**
 * 在工作线程上执行的一次方法调用
 */
public class AyncTask implements Runnable {

	private Method mMethod = null;
	private String mArgs = null;
	private String mCallBack = null;

	public AyncTask(Method method, String args, String callBack) {
		mMethod = method;
		mArgs = args;
		mCallBack = callBack;
	}

	@Override
	public void run() {
		mMethod.Execute(mArgs, mCallBack);
	}
}

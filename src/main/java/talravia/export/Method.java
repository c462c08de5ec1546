/*
 * A named operation a Module runs with the engine's argument and callback name.
 */
package talravia.export;

/**
 * 模块的一个方法，由游戏引擎按名字调用
 */
public interface Method {
	String Execute(String arg, String callBack);
}

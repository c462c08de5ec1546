package com.quarovo.pay.utils;

/**
 * The constants are passed as the type argument. Some begin with a space, so compare them exactly.
 */
public interface PayListener {
	
	/**
	 * 
	 * type: ok(sucess),
	 * 	message: sucess
	 */
	String PAY_SUCESS_TYPE_OK = "ok";
	
	/**
	 * type: user cancel,
     *	message: pay cancel
	 */
	String PAY_ERR_TYPE_USER_CANCEL = " user cancel";
	/**
	 * type: 没有SIM卡或SIM卡不可读
	 */
	String PAY_ERR_TYPE_HAS_NOT_SIM = "has not sim card or sim can't readly";
	/**
	 * type: 根据id找不到计费点
	 */
	String PAY_ERR_TYPE_CAHARGINE = " can't find Charging by id ";
	
	/**
	 * type: 一般错误
	 */
	String PAY_ERR_TYPE_NORMAL = "normal error";
	
	/**
	 * type Mo9活动未找到
	 */
	String PAY_ERR_TYPE_MO9_NOT_FIND = "Mo9 acitvity not find";
	
	
	/**
	 * type Mo9活动支付错误
	 */
	String PAY_ERR_TYPE_MO9_PAY_ERROR = "Mo9 pay error";
	
    public void onPaySucess(String message, String type);
    public void onPayFailed(String message, String type);

    
}

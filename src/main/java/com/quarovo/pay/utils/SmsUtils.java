/*
 * Wraps SmsManager and SmsMessage: it sends a text, possibly in parts, to one number, and turns a
 * received-SMS broadcast intent into messages, their joined body and their sender. Another helper
 * checks whether a string parses as a number.
 */
package com.quarovo.pay.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import java.util.List;

/**
 * 短信操作相关方法
 * 
 */
public class SmsUtils {
    private static final String  TAG = SmsUtils.class.getSimpleName() ;

    /**
     * 发送短信原生方法
     * @param context 当前环境
     * @param destAddr 目标号码
     * @param msg 发送内容
     */
    public static final void sendSMS(Context context, String destAddr, String msg, PendingIntent sentPI) {

        KLog.v(TAG, "sendSMS");
        // 获取短信管理器
        android.telephony.SmsManager smsSend = android.telephony.SmsManager.getDefault();

        // 如果短信没有超过限制长度，则使用默认方法直接发送
        if (msg.length() <= 70) {
        	// Text of up to 70 characters goes out as a single send with no delivery intent.
        	smsSend.sendTextMessage(destAddr, null, msg, sentPI, null);
        	return;
        }

        // 拆分短信内容（如果长度超过限制）
        List<String> divideContents = smsSend.divideMessage(msg);
        // Longer text is split by divideMessage and each part is sent separately to the same
        // number; every part is given the same sentPI.
        for (String text : divideContents) {
        	smsSend.sendTextMessage(destAddr, null, text, sentPI, null);
        }
        
    }
    

    /**
     * 从收到的短信中提取SmsMessage格式的消息
     * @param intent 广播Intent
     * @return 短信内容数组
     */
    public static SmsMessage[] getMessagesFromIntent(Intent intent) {
        // The pdus extra holds the raw PDUs of the received message; a missing or empty array
        // gives null.
        Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
        if (messages == null || messages.length == 0) {
            return null;
        }

        byte[][] pduObjs = new byte[messages.length][];

        for (int i = 0; i < messages.length; i++) {
            pduObjs[i] = (byte[]) messages[i];
        }
        int pduCount = pduObjs.length;
        SmsMessage[] msgs = new SmsMessage[pduCount];
        for (int i = 0; i < pduCount; i++) {
            // Parsing is all or nothing: an exception or out-of-memory on any one PDU makes the
            // whole call return null.
            try {
                msgs[i] = SmsMessage.createFromPdu(pduObjs[i]);
            } catch (Exception e) {
                KLog.e(TAG, e.getMessage()+"");
                  return null;
            }catch (OutOfMemoryError e){
            	return null;
            }
        }
        return msgs;
    }


    /**
     * 获取短信的内容
     * @param msgs 短信内容数组
     * @return 短信内容
     */
    public static String getSmsBody(SmsMessage[] msgs) {
    	String smsbody=null;
        if (msgs != null && msgs.length > 0) {
            StringBuilder bodyText = new StringBuilder();
            // Parts are joined in array order without separators; null or empty input gives null,
            // not an empty string.
            for (SmsMessage smsMessage : msgs) {
                bodyText.append(smsMessage.getDisplayMessageBody());
            }
            smsbody=bodyText.toString();
        }
        return smsbody;
    }
    
    /**
     * 获取短信发送方的地址
     * @param msgs 短信内容数组
     * @return 短信发送方的地址
     */
    public static String getSmsAddr(SmsMessage[] msgs) {
    	String smsaddr = null;
    	  if (msgs != null && msgs.length > 0) {
              // Only the first part's sender is read.
              SmsMessage smsMessage = msgs[0];
              smsaddr = smsMessage.getOriginatingAddress();
           }
          return smsaddr;
    }
    
    public static boolean isNumber(String msgs) {
    	boolean is = false;
    	try {
    		// Anything Double.parseDouble accepts counts, such as "1e3", "NaN" or text with
    		// surrounding spaces; null and unparsable text give false.
    		Double.parseDouble(msgs);
    		 is = true;
    	} catch(Exception e) {
    		is = false;
    	}
    	return is;
    }

}

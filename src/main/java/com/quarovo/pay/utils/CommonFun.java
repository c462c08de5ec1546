/*
 * Static helpers: one joins game, channel, device and charging data into an order-info string, and
 * the other reads a properties file from the app assets.
 */
package com.quarovo.pay.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import com.quarovo.pay.logic.OpCfg;

import kooframework.core.KooSysInfo;

public class CommonFun {
    private static final String TAG = CommonFun.class.getSimpleName();

    /**
     * Builds assistant:gameID,1,channelID,,IMEI,version,chargingID,: from the shared OpCfg; the
     * doubled comma leaves one field empty.
     */
    public static String formatOrderInfo(Context context, String assistant, String chargingID){
        StringBuilder parm = new StringBuilder();
        parm.append(assistant);
        parm.append(":");

        parm.append(OpCfg.SharedOpCfg().mGameID);
        parm.append(",");
        parm.append("1");
        parm.append(",");
        parm.append(OpCfg.SharedOpCfg().mChannelID);
        parm.append(",");
        parm.append(",");
        parm.append(KooSysInfo.getIMEI(context));
        parm.append(",");
        String version = OpCfg.SharedOpCfg().mGameVersion;
        // Any version containing "v" loses its first character. For example, "v1.10.2" becomes
        // "1.10.2", then loses its first dot because it is longer than five characters ("110.2"),
        // and each remaining dot becomes 0, giving "11002". "1.2.3" becomes "10203", and a null
        // version gives an empty field.
        if(version != null  && version.contains("v")) {
            version = version.substring(1);
        }
        if (version != null && version.length() > 5) {
            version = version.replaceFirst("\\.","");
        }
        parm.append(version == null ? "" : version.replaceAll("\\.","0"));
        parm.append(",");
        parm.append(chargingID);
        parm.append(",");
        parm.append(":");

        return  parm.toString();
    }

    /**
     * 读取assets中的配置文件
     */
    public static Properties loadAssetProperties(Context context, String fileName) {
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(fileName);
            // Reads the file as UTF-8; if opening or loading fails, the error is logged and
            // whatever properties were read so far, possibly none, are returned.
            properties.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            KLog.e(TAG, "can't read " + fileName + ": " + e.getMessage());
        }
        return properties;
    }
}

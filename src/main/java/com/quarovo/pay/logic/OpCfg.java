/*
 * Loads the game name, game ID, channel ID and version from the opcfg.properties asset into the
 * fields of one shared instance; each loadLocal overwrites all four, and a key missing from the
 * file leaves its field null.
 */
package com.quarovo.pay.logic;

import android.content.Context;

import com.quarovo.pay.utils.CommonFun;

import java.util.Properties;

/**
 * 游戏运营配置：游戏名、游戏ID、渠道ID、版本，随应用发布在assets/opcfg.properties
 */
public class OpCfg {

	private static OpCfg sOpCfg = null;

	public String mGameName = null;
	public String mGameID = null;
	public String mChannelID = null;
	public String mGameVersion = null;

	public static synchronized OpCfg SharedOpCfg() {
		if (sOpCfg == null) {
			sOpCfg = new OpCfg();
		}
		return sOpCfg;
	}

	public void loadLocal(Context context) {
		Properties cfg = CommonFun.loadAssetProperties(context, "opcfg.properties");
		mGameName = cfg.getProperty("gameName");
		mGameID = cfg.getProperty("gameId");
		mChannelID = cfg.getProperty("channelId");
		mGameVersion = cfg.getProperty("version");
	}
}

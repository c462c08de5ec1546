/*
 * Shows three buttons that each start a KooPay payment with a different code and log the outcome
 * through one shared callback. The KooPay instance is built and initialized in onCreate, and the
 * activity forwards its own onActivityResult and onDestroy calls to it.
 */
package com.quarovo.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quarovo.pay.export.KooPay;
import com.quarovo.pay.utils.KLog;

public class KooPayActivity extends Activity implements View.OnClickListener {
	private Button Button1 = null;
	private Button Button2 = null;
	private Button Button3 = null;
	private KooPay mKooPay = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		Button1 = (Button) findViewById(R.id.test1);
		Button2 = (Button) findViewById(R.id.test2);
		Button3 = (Button) findViewById(R.id.test3);
		
		Button1.setOnClickListener(this);
		Button2.setOnClickListener(this);
		Button3.setOnClickListener(this);
		
	    // onDestroy, onActivityResult and onClick all use mKooPay, so it must be set here.
	    mKooPay = new KooPay(this);
	    mKooPay.Init();
	    
	}
	@Override
	public void onDestroy() {
		mKooPay.onDestroy();
	    super.onDestroy();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes results from screens KooPay launched back to it.
		mKooPay.onActivityResult(requestCode, resultCode, data);
	}
	KooPay.KooPayCallBack mListener = new KooPay.KooPayCallBack(){
		@Override
		public void onResult(String backNo, String KId,
				String price, String orderId,String channel) {
			// Only "1" counts as success; any other code is logged as a failure.
			if(backNo.equals("1"))
    			KLog.v("zyp", "pay sucess id="+KId);
    		else
    			KLog.e("zyp", "pay failed id="+KId);	    	
    		
		}
		
	};
	@Override
	public void onClick(View v) {
		// Matches the clicked view against the stored buttons to pick code "1", "2" or "3".
		if(Button1 == v)
			mKooPay.pay("1", mListener);
		else if(Button2 == v)
			mKooPay.pay("2", mListener);
		else if(Button3 == v)
			mKooPay.pay("3", mListener);
	}

}

/*
 * Picks the drawable resource shown for an account-type label by comparing exact strings; the cash
 * label, the hidden-account label and the first fallback share acc_xj, and unknown labels are
 * logged and give -1.
 */
package com.belredor.wisdom.util;

import android.util.Log;

import com.belredor.wisdom.R;

public class AccImage {
	
	/**
	 * accTYpe must be non-null because equals is called on it; callers should check for -1 before
	 * using the result as a resource id.
	 */
	public static int GetAccImg(String accTYpe){
		int ret = R.drawable.acc_xj;
		if(accTYpe.equals("现金")){
			
		}else if(accTYpe.equals("信用卡")){
			ret = R.drawable.acc_xyk;
		}else if(accTYpe.equals("银行卡活期")||accTYpe.equals("银行卡定期")){
			ret = R.drawable.acc_yhk;
		}else if (accTYpe.equals("储值")) {
			ret = R.drawable.acc_czzh;
		}else if (accTYpe.equals("虚拟")){
			ret = R.drawable.acc_dzxnzh;
		}else if (accTYpe.equals("投资")) {
			ret = R.drawable.acc_xfzh;
		}else if (accTYpe.equals("保险")) {
			ret = R.drawable.acc_bxzh;
		}else if (accTYpe.equals("活期存折")||accTYpe.equals("定期存折")) {
				ret = R.drawable.acc_cz;
		}else if (accTYpe.equals("隐藏账户")) {
			ret = R.drawable.acc_xj;
		}else{
			Log.i("AAA", accTYpe);
			ret = -1;
		}
		return ret;
	}
	
}

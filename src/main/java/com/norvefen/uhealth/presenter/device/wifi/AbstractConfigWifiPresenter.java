/*
 * Base for presenters that send Wi-Fi credentials to a device. The static factory picks a subclass
 * from the product's type code, the attached WifiLinkView receives every result, and onDestroy
 * ends the session through the subclass's recycle.
 */
package com.norvefen.uhealth.presenter.device.wifi;

import android.content.Context;

import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.device.wifi.WifiLinkView;

public abstract class AbstractConfigWifiPresenter extends AbstractPresenter {

	/**
	 * Milliseconds (30 s) that both subclasses allow a configuration run before they report
	 * failure.
	 */
	public static final int DEFAULT_TIMEOUT = 30000;
	
	WifiLinkView view;

	@Override
	public void attachView(IView view) {
		this.view = (WifiLinkView) view;
	}
	
	AbstractConfigWifiPresenter(Context context) {
		super(context);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		recycle();
	}

	/**
	 * Picks the Wi-Fi configuration method by the product's type code.
	 */
	public static AbstractConfigWifiPresenter getPresenter(Context context, String productId) {
		DatabaseService dao = DatabaseServiceImpl.getInstance();
		String typeCode = dao.getProductById(productId).getTypeCode();
		// Only a type code of exactly "000" gives EasyLink; any other code, null included, gives
		// SmartLink.
		return "000".equals(typeCode) ? new ConfigEasyLinkPresenter(context) : new ConfigSmartLinkPresenter(context);
	}

	public String getTypeCode() {
		return this instanceof ConfigEasyLinkPresenter ? "000" : "001";
	}

	public abstract void startConfigure(String ssid, String pwd);

	public abstract void recycle();
	
}

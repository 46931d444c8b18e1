/*
 * Starts the GetProduct call on the product web service with the stored token. Reply handling is
 * left to ProductsCallback, which reports back through OnMainThread.
 */
package com.norvefen.uhealth.model.net.task;

import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.net.WebServiceParameter;
import com.norvefen.uhealth.model.net.WebServiceTask;

public class GetProductsTask extends WebServiceTask {

    /**
     * Shared with ProductsCallback, which saves parsed products into it; it is fetched once when
     * the class initializes.
     */
    static DatabaseService database = GlobalContext.getDatabase();

    public interface OnMainThread {
        void onSuccess();
        void onFail();
    }

    public GetProductsTask(OnMainThread onMainThread) {
        super(new ProductsCallback(onMainThread));
    }

    public void runTask() {
        execute(WebServiceParameter.getParameterWithToken("Webservice/ProductService.asmx?wsdl", "GetProduct"));
    }
}

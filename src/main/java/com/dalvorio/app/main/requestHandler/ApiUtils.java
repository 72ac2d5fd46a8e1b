package com.dalvorio.app.main.requestHandler;

import android.util.Base64;
import android.widget.TextView;

import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.main.utils.Encryption;
import com.dalvorio.app.main.utils.ZemSettings;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

import org.json.JSONObject;

/**
 * Builds the client of the operator's API at the address the config names.
 */
public class ApiUtils {

    public interface APIService {
        /**
         * POSTs one encoded request and emits the reply body.
         */
        @POST("api")
        Observable<String> operation(@Body String postData);
    }

    public static APIService getAPIService(String address) {
        return new Retrofit.Builder()
                .baseUrl("http://" + address + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Posts one request as the API takes it: the JSON encrypted with the config's key, then
     * Base64, as CreditFragment sends its rate requests.
     */
    public static Observable<String> operation(String address, JSONObject request) {
        String enc = Encryption.EncryptOrDecrypt(request.toString(), WelcomeActivity.encKey);
        return getAPIService(address).operation(new String(Base64.encode(enc.getBytes(), Base64.DEFAULT)));
    }

    /**
     * Sends an operation of the signed-in account (its SIP user and password join data) and
     * shows the server's reply message in msg.
     */
    public static void accountOperation(ZemSettings settings, String operationName, JSONObject data, final TextView msg) {
        JSONObject json_request = new JSONObject();
        try {
            json_request.put("OperationName", operationName);
            data.put("username", settings.getSipUser());
            data.put("password", settings.getSipPass());
            json_request.put("data", data);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
        operation(settings.get_api_ip(), json_request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String response) {
                        try {
                            msg.setText(new JSONObject(response).getString("message"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}

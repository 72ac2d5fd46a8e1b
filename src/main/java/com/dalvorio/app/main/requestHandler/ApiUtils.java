package com.dalvorio.app.main.requestHandler;

import android.util.Base64;

import com.dalvorio.app.main.activity.WelcomeActivity;
import com.dalvorio.app.main.utils.Encryption;

import io.reactivex.Observable;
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
}

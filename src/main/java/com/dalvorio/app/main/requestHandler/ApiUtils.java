package com.dalvorio.app.main.requestHandler;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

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
}

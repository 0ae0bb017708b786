package net.renvonia.haoyixue.ecp.android.net;

import io.reactivex.Observable;
import net.renvonia.haoyixue.ecp.android.bean.DXHttpResult;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The server's calls; RetrofitFactory adds the session's ck to each. */
public interface ApiService {

    /** The page-visit log. */
    @FormUrlEncoded
    @POST("mvc/service/memory/add.json")
    Observable<DXHttpResult<HttpResult>> addMemory(@Field("pk_ref") long refId, @Field("ref_type") String refType,
                                                   @Field("name") String name, @Field("code") String code);

    // issue 3

    // issue 4

    // issue 5

    // issue 6

    // issue 7

    // issue 8

    // issue 9
}

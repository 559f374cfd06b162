/*
 * Turns one Api entry plus positional arguments into an HttpRequest and sends it through
 * LoadDataService. The raw body is decoded by parse with the type the entry picks from the
 * response's data. The outcome is routed to a single OnLoadingListener as start, complete or
 * error. Every public load method funnels into request, which records the arguments and page and
 * cancels the previous call before subscribing. Two counters drive paging: lastPage is the page
 * last asked for, and page is the page that last succeeded. _reLoad repeats the former, and
 * _loadNextPage advances from the latter.
 */
package com.lordenor.qwapp.network;

import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lordenor.qwapp.base.BaseModel;
import com.lordenor.qwapp.constant.Canstants;
import com.lordenor.qwapp.entity.CouponsEntity;
import com.lordenor.qwapp.entity.FollowFansEntity;
import com.lordenor.qwapp.entity.HomeEntity;
import com.lordenor.qwapp.entity.HomeEntity1;
import com.lordenor.qwapp.http.RetrofitUtil;
import com.selsaza.core.network.HttpRequest;
import com.selsaza.core.network.HttpResult;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 按接口(Api)加载数据: 请求在io线程执行, 结果回到主线程交给监听; Fragment 已不在时丢弃结果。
 * 参数按 Api 的参数名依次对应, null 的参数不发送; 分页请求(_refreshData/_loadNextPage)另加 page。
 */
public class LoadData<T> {

    /**
     * 接口: 路径, 请求方式, 参数名, 数据类型
     */
    public enum Api {
        /**
         * 首页, template_id 为1时数据是 HomeEntity1, 否则是 HomeEntity
         */
        首页("/home", "GET", HomeEntity.class) {
            // The type is chosen per response from the data object's template_id. For example,
            // {"template_id":1} decodes as HomeEntity1, while {"template_id":2}, a missing key, a
            // JSON null or non-object data all fall back to HomeEntity.
            @Override
            Type _getDataType(JsonElement data) {
                if (data != null && data.isJsonObject()) {
                    JsonElement templateId = data.getAsJsonObject().get("template_id");
                    // The null and isJsonNull checks must come first, because getAsInt on a
                    // JsonNull throws and a missing key gives a Java null.
                    if (templateId != null && !templateId.isJsonNull() && templateId.getAsInt() == 1) {
                        return HomeEntity1.class;
                    }
                }
                return HomeEntity.class;
            }
        },
        /**
         * The anonymous TypeToken subclass keeps the List element type at runtime, so Gson builds
         * a list of CouponsEntity rather than untyped maps.
         */
        我的优惠券("/user/coupons", "GET", new TypeToken<List<CouponsEntity>>() {
        }.getType()),
        历史优惠券("/user/coupons/history", "GET", new TypeToken<List<CouponsEntity>>() {
        }.getType()),
        /**
         * The order of the names fixes the argument positions, so _loadData("ABC", 7) sends
         * code=ABC and user_id=7.
         */
        兑换优惠劵("/user/coupons/exchange", "POST", CouponsEntity.class, "code", "user_id"),
        我的关注粉丝("/community/relation", "GET", FollowFansEntity.class, "type", "user_id");

        final String path;
        final String method;
        final Type dataType;
        /**
         * Entries declared without names send no named parameters at all, and at most a page
         * value.
         */
        final String[] paramNames;

        Api(String path, String method, Type dataType, String... paramNames) {
            this.path = path;
            this.method = method;
            this.dataType = dataType;
            this.paramNames = paramNames;
        }

        /**
         * 响应中 data 的类型
         */
        Type _getDataType(JsonElement data) {
            return dataType;
        }
    }

    /**
     * 加载监听, 都在主线程回调
     */
    public interface OnLoadingListener<T> {
        void onLoadStart(Api api, HttpRequest<Object> request);

        void onLoadComplete(Api api, HttpRequest<Object> request, HttpResult<T> result);

        /**
         * @param result     服务器的结果, 网络错误时为 null
         * @param isApiError true: 服务器返回失败状态; false: 网络或解析错误
         * @param msg        提示文字
         */
        void onLoadError(Api api, HttpRequest<Object> request, HttpResult<T> result, boolean isApiError, String msg);
    }

    /**
     * A single Gson instance is shared by every LoadData, since all decoding goes through the
     * static parse path.
     */
    private static final Gson gson = new Gson();

    private final Api api;
    private final Fragment fragment;
    private OnLoadingListener<T> listener;

    /**
     * It starts empty, so _reLoad or _loadNextPage called before any load sends no named
     * parameters.
     */
    private Object[] lastParams = new Object[0];
    /**
     * This is 0 for unpaged calls. _reLoad reuses it even when that request failed.
     */
    private int lastPage;
    /**
     * 已成功加载到的页码
     */
    private int page;
    /**
     * This is the call currently in flight, replaced on every request so that only the newest one
     * can deliver results.
     */
    private Subscription subscription;

    public LoadData(Api api, Fragment fragment) {
        this.api = api;
        this.fragment = fragment;
    }

    public void _setOnLoadingListener(OnLoadingListener<T> listener) {
        this.listener = listener;
    }

    /**
     * An unpaged load with no arguments.
     */
    public void _loadData() {
        _loadData(new Object[0]);
    }

    /**
     * Page 0 means no page parameter is sent, and the page counter is left untouched on success.
     */
    public void _loadData(Object... params) {
        request(params, 0);
    }

    /**
     * 从第1页重新加载
     */
    public void _refreshData(Object... params) {
        request(params, 1);
    }

    /**
     * 用上次的参数加载下一页; 失败时页码不前进
     */
    public void _loadNextPage() {
        // After page 2 succeeds this asks for 3. If page 3 fails, page stays 2, so the next call
        // asks for 3 again.
        request(lastParams, page + 1);
    }

    /**
     * 重发上一次的请求(同样的参数和页码)
     */
    public void _reLoad() {
        request(lastParams, lastPage);
    }

    private void request(Object[] params, final int requestPage) {
        // The array is stored before building the map, so later _reLoad and _loadNextPage calls
        // resend exactly these arguments.
        lastParams = params == null ? new Object[0] : params;
        lastPage = requestPage;
        // A LinkedHashMap keeps the parameters in the declared name order.
        Map<String, String> map = new LinkedHashMap<>();
        // Both lengths bound the loop, so surplus arguments are ignored and names without an
        // argument are omitted. A null argument still holds its position, so (null, 7) sends only
        // user_id=7.
        for (int i = 0; i < api.paramNames.length && i < lastParams.length; i++) {
            if (lastParams[i] != null) {
                map.put(api.paramNames[i], String.valueOf(lastParams[i]));
            }
        }
        // Only a positive page is sent as a page parameter.
        if (requestPage > 0) {
            map.put("page", String.valueOf(requestPage));
        }
        final HttpRequest<Object> request = new HttpRequest<>();
        request.url = Canstants.HOST_URL + api.path;
        request.method = api.method;
        request.params = map;
        request.page = requestPage;
        // The tag carries the arguments so listeners can see what was requested.
        request.tag = lastParams;

        // Unsubscribing first stops an older, slower response from reaching the listener after a
        // newer request has started.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (listener != null) {
            listener.onLoadStart(api, request);
        }
        // The service is created per request from the fragment's activity, so the fragment must
        // still be attached when a load is started.
        LoadDataService service = RetrofitUtil.createApi(fragment.getActivity(), LoadDataService.class);
        // Every method other than "POST" is sent as a GET.
        Observable<ResponseBody> observable = "POST".equals(api.method)
                ? service.post(api.path, map) : service.get(api.path, map);
        // parse runs inside map, so read and decode failures arrive in onError along with
        // transport failures.
        subscription = BaseModel.toSubscribe(observable.map(body -> parse(body)), new Subscriber<HttpResult<T>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Once the fragment is gone, both callbacks return before touching the listener.
                if (isFragmentGone() || listener == null) {
                    return;
                }
                // The listener receives no result here, and isApiError is false.
                listener.onLoadError(api, request, null, false, "网络异常，请稍后重试");
            }

            @Override
            public void onNext(HttpResult<T> result) {
                if (isFragmentGone() || listener == null) {
                    return;
                }
                // Only status 1 counts as success. The page counter moves only for paged requests,
                // so an unpaged _loadData keeps the current page.
                if (result.status == 1) {
                    if (requestPage > 0) {
                        page = requestPage;
                    }
                    listener.onLoadComplete(api, request, result);
                } else {
                    // Any other status goes to the listener with the decoded result, isApiError
                    // true and the server's message.
                    listener.onLoadError(api, request, result, true, result.getMessage());
                }
            }
        });
    }

    /**
     * 在io线程解析: 先取 data 决定数据类型, 再整体解析为 HttpResult
     */
    private HttpResult<T> parse(ResponseBody body) {
        try {
            // The body is read fully into a string; a body that is not a JSON object makes
            // getAsJsonObject throw.
            JsonObject root = new JsonParser().parse(body.string()).getAsJsonObject();
            // The data element is inspected before full decoding, because the target type depends
            // on it.
            Type type = api._getDataType(root.get("data"));
            // This builds HttpResult<type> at runtime, for example HttpResult<List<CouponsEntity>>
            // for the coupon lists.
            return gson.fromJson(root, TypeToken.getParameterized(HttpResult.class, type).getType());
        } catch (java.io.IOException e) {
            // The IOException is wrapped unchecked so it can leave the map operator and reach
            // onError.
            throw new RuntimeException(e);
        } finally {
            // The body is closed whether decoding succeeded or threw.
            body.close();
        }
    }

    private boolean isFragmentGone() {
        // The fragment counts as gone if it is either not added or detached.
        return !fragment.isAdded() || fragment.isDetached();
    }
}

/*
 * Base RecyclerView adapter that loads its rows from one network call and shows the result rows, a
 * single empty-state row or a single error-state row. sync() runs the Single from getApi() on an
 * IO thread, then on the main thread hands the response to processResponse(), which fills data
 * through addAll(). Each row's dataType is its view type. Placeholder rows get an InvalidHolder
 * whose retry view calls sync() again, and valid rows go through the subclass's getLayoutHolder(),
 * createHolder() and bindHolder().
 */
package com.lorrerio.app.sap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.holder.BaseHolder;
import com.lorrerio.app.sap.holder.InvalidHolder;
import com.lorrerio.app.sap.model.BaseData;
import com.lorrerio.app.sap.model.LoginData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRv<T extends BaseData, V> extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Row kinds kept in each item's dataType and returned as the view type; subclasses put 1 or 2
     * on the placeholder rows they build.
     */
    protected final int DATA_VALID = 0;
    protected final int DATA_EMPTY = 1;
    protected final int DATA_ERROR = 2;

    protected Context context;
    protected RvAdapterListener listener;
    protected List<T> data;
    /**
     * Current session, which subclasses read user and unit ids from when they build requests.
     */
    LoginData loginData;

    /**
     * Collects every sync() subscription so dispose() can cancel responses still in flight.
     */
    CompositeDisposable compositeDisposable;

    public BaseRv(Context context, LoginData loginData, RvAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        data = new ArrayList<>();
        this.loginData = loginData;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Replaces the rows without notifying the view, so callers such as sync() must call
     * notifyDataSetChanged() afterwards.
     */
    public void addAll(List<T> list){
        data.clear();
        data.addAll(list);
    }

    public void sync(){
        // The listener hears about the start before the request is built, and onFinishFetch()
        // follows on both the success path and the error path.
        listener.onBeforeFetch();
        Single<V> single = getApi();

        Disposable disposable = single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The old rows are cleared so processResponse() starts from an empty list. If
                    // it adds nothing, one empty-state row is added, and getItemCount() then
                    // returns 1.
                    data.clear();
                    processResponse(res);
                    if (data.size()==0) {
                        T empty = getEmptyData();
                        data.add(empty);
                    }
                    notifyDataSetChanged();
                    listener.onFinishFetch();
                }, t -> {
                    // The error row replaces the list, as the empty row does.
                    data.clear();
                    T error = getErrorData();
                    data.add(error);
                    notifyDataSetChanged();
                    listener.onFinishFetch();
                });

        compositeDisposable.add(disposable);
    }

    protected abstract void processResponse(V res);
    protected abstract Single<V> getApi();

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        if (viewType != DATA_VALID){
            int layout = R.layout.holder_data_empty;
            if (viewType == DATA_ERROR){
                layout = R.layout.holder_data_error;
            }

            v = inflater.inflate(layout, parent, false);
            return new InvalidHolder(v, listener);
        }

        v = inflater.inflate(getLayoutHolder(), parent, false);
        return createHolder(v, listener);
    }

    protected abstract int getLayoutHolder();
    protected abstract BaseHolder createHolder(View v, RvAdapterListener listener);

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * After dispose(), a CompositeDisposable also disposes anything added to it later, so results
     * from any further sync() never reach the list.
     */
    public void dispose(){
        compositeDisposable.dispose();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: after a failed fetch, data holds one row with dataType 2, so position 0 is
        // built with the error layout in onCreateViewHolder().
        T obj = data.get(position);
        return obj.dataType;
    }

    public T getItem(int position){
        return data.get(position);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        T model = getItem(position);
        // Placeholder rows only get a retry click that re-runs sync(). The cast holds because
        // onCreateViewHolder() builds an InvalidHolder for every type other than 0.
        if (model.dataType != DATA_VALID) {
            InvalidHolder invalidHolder = (InvalidHolder) holder;
            invalidHolder.sync.setOnClickListener(view -> sync());
            return;
        }

        bindHolder(holder, model, position);
    }

    protected abstract void bindHolder(BaseHolder holder, T model, int position);

    protected abstract T getErrorData();
    protected abstract T getEmptyData();
}

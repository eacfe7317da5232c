package com.seltenor.bargain.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Every tab: inflates its layout, binds its views, fills its own title bar, then runs the tab's
 * own onCreate().
 */
public abstract class BaseFragment extends Fragment implements BaseFragmentView {
    protected TitleBuilder mTitleBuilder;
    private ProgressDialog loadDialog;

    public abstract int setContent();

    public abstract void onCreate();

    public abstract void initTitle();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View view = inflater.inflate(setContent(), container, false);
        ButterKnife.bind(this, view);
        mTitleBuilder = new TitleBuilder(view);
        initTitle();
        // This runs before onCreateView returns, so views are not attached yet. HomeFragment and
        // ShopFragment look theirs up in onViewCreated.
        onCreate();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so bindings are released here and not in onDestroy.
        ButterKnife.unbind(this);
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The string goes under the extra "key".
     */
    public void toActivity(Class<?> cls, String key) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    /**
     * The bundle's values become the intent's own extras.
     */
    public void toActivity(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void showMessageS(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests may overlap: one dialog is shown at a time, and the first hide closes it.
     */
    @Override
    public void showLoadDialog() {
        // getActivity() is null once the fragment is detached, and then no dialog is opened.
        if (loadDialog == null && getActivity() != null) {
            loadDialog = ProgressDialog.show(getActivity(), null, "加载中...");
        }
    }

    @Override
    public void hideLoadDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    @Override
    public void internetError() {
        // A reply that arrives after detach has no context for the toast.
        if (getActivity() != null) {
            showMessageS("网络错误");
        }
    }
}

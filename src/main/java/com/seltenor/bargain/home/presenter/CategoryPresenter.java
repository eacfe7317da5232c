/*
 * Connects the category screen to CategoryBiz. The constructor asks the biz for items, and
 * onFinish passes the names and resource ids to the view. A click turns a list position into a
 * bundle and opens SelectActivity.
 */
package com.seltenor.bargain.home.presenter;

import android.content.Context;
import android.os.Bundle;

import com.seltenor.bargain.home.activity.SelectActivity;
import com.seltenor.bargain.home.biz.CategoryBiz;
import com.seltenor.bargain.home.biz.ICategoryBiz;
import com.seltenor.bargain.home.view.ICategoryView;

public class CategoryPresenter implements ICategoryPresenter, ICategoryBiz.OnFinishedListener {

    private ICategoryView iView;
    private ICategoryBiz iBiz;

    public CategoryPresenter(Context context,ICategoryView iView) {
        this.iView = iView;
        iBiz = new CategoryBiz(context);
        // iView is assigned before finItems, so onFinish can reach the view even if the callback
        // runs at once.
        iBiz.finItems(this);
    }

    /**
     * 点击分类
     * @param position
     */
    @Override
    public void onItemClicked(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("cateName",iBiz.getCategoryString()[position]);
        // cateId is one-based while cateName uses the zero-based position. For example, position 0
        // sends cateId 1 with the first name.
        bundle.putInt("cateId",position+1);
        iView.toActivity(SelectActivity.class,bundle,0);
    }

    /**
     * 生成分类
     * @param names
     * @param resIds
     */
    @Override
    public void onFinish(String[] names, int[] resIds) {
        if(iView!=null){
            iView.setItems(names,resIds);
        }
    }
}

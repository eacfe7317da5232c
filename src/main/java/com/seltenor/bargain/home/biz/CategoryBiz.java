/*
 * Supplies category labels from the string-array resource and a fixed list of eight image resource
 * ids, handing both to the caller's listener synchronously in finItems.
 */
package com.seltenor.bargain.home.biz;

import android.content.Context;

import com.seltenor.bargain.R;

public class CategoryBiz implements ICategoryBiz{
    private Context context;

    public CategoryBiz(Context context){
        this.context=context;
    }

    @Override
    public String[] getCategoryString(){
        return context.getResources().getStringArray(R.array.category);
    }

    /**
     * The order is not numeric: category_1 is seventh. finItems passes index i of this array
     * alongside label i of getCategoryString.
     */
    private int[] getCategoryImage(){
        return new int[]{
                R.mipmap.category_2,R.mipmap.category_3,R.mipmap.category_4,R.mipmap.category_5,
                R.mipmap.category_6,R.mipmap.category_7,R.mipmap.category_1,R.mipmap.category_8
        };
    }

    @Override
    public void finItems(OnFinishedListener listener) {
        listener.onFinish(this.getCategoryString(),this.getCategoryImage());
    }

}

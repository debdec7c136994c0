/*
 * Fills one bank card row. bindView loads the logo from the server, shows the account name and the
 * card's last four characters, and shows the check mark only for the item whose check flag is set.
 * getViewIds names the same four views, and newView inflates the row.
 */
package com.selletec.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.matt.adapter.BaseDataAdapter;
import com.hy.matt.adapter.BaseViewHolder;
import com.selletec.driver.R;
import com.selletec.driver.enity.MyBankCardList;
import com.selletec.driver.utils.BitmapUtil;

import java.util.ArrayList;

/**
 * The user's bank cards: bank logo, account name, the card number's last four digits, and a check
 * mark on the chosen card.
 */
public class BankCardListAdapter extends BaseDataAdapter<MyBankCardList.ListEntity> {

    public BankCardListAdapter(Context context, ArrayList<MyBankCardList.ListEntity> items) {
        super(context, items);
    }

    @Override
    public void bindView(int position, BaseViewHolder holder) {
        MyBankCardList.ListEntity item = getDataItem(position);
        // The logo path is appended to a fixed image host prefix.
        BitmapUtil.displayImage("http://www.wallet-service.example/interest/" + item.getImageAddress(),
                holder.findView(ImageView.class, R.id.img_bank_card_logo));
        holder.findView(TextView.class, R.id.txt_bank_card_name).setText(item.getAccountName());
        String accountNo = item.getAccountNo();
        holder.findView(TextView.class, R.id.txt_bank_card_tail)
                .setText(context.getString(R.string.ui_card_tail, accountNo.substring(accountNo.length() - 4)));
        // INVISIBLE rather than GONE keeps the mark's space, so checked and unchecked rows line
        // up.
        holder.findView(View.class, R.id.txt_bank_card_check)
                .setVisibility(item.isCheck() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int[] getViewIds() {
        return new int[] {R.id.img_bank_card_logo, R.id.txt_bank_card_name, R.id.txt_bank_card_tail,
                R.id.txt_bank_card_check};
    }

    @Override
    public View newView(int position, BaseViewHolder holder) {
        return inflateView(R.layout.item_bank_card);
    }
}

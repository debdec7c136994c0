package com.selletec.driver.ui.activity.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.selletec.driver.R;
import com.selletec.driver.adapter.AccountListAdapter;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.AccountList;
import com.selletec.driver.ui.base.BaseTitleActivity;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;
import com.hy.matt.utils.ToastUtil;
import com.hy.matt.view.listview.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description :账单列表
 */
public class AccountListActivity extends BaseTitleActivity {

    /**
     * Created the first time page 1 brings rows. After that it is only notified, because it wraps
     * the same payList object.
     */
    private AccountListAdapter adapter;
    @Bind(R.id.listView)
    LoadMoreListView mListView;
    @Bind(R.id.llEmptyList)
    LinearLayout llEmptyList;
    @Bind(R.id.txtEmptyMsg)
    TextView emptyMsg;


    /**
     * Rows from every page loaded so far. The adapter displays this same list object, so it is
     * changed in place and never replaced.
     */
    List<AccountList.PayListEntity> payList;
    /**
     * Page number of the latest request, counting from 1.
     */
    int pageIndex = 1;

   /**
    * Shows one page of bills. Page 1 replaces the list and later pages append to it. A null or
    * empty page shows the empty-list message while no rows are shown.
    */
   private void showList(AccountList accountList){
       // Ends the load-more state first, whatever the reply holds.
       mListView.loadComplete();

       if(accountList.getPayList()==null){
           emptyMsg.setText("账单列表为空，快去接单吧~");
           // On a later page payList still holds earlier rows, so the empty panel stays hidden. It
           // appears only when nothing at all has loaded.
           llEmptyList.setVisibility(payList.isEmpty() ? View.VISIBLE : View.GONE);
           mListView.setResultSize(0);
       }else{
           if(accountList.getPayList().size()==0){
               emptyMsg.setText("账单列表为空，快去接单吧~");
               llEmptyList.setVisibility(payList.isEmpty() ? View.VISIBLE : View.GONE);
               mListView.setResultSize(0);
           }else {
               // The list view is given this page's row count before the rows are added.
               mListView.setResultSize(accountList.getPayList().size());
               if (pageIndex == 1) {
                   // Clearing first makes a page-1 reply replace the current rows instead of
                   // adding to them.
                   payList.clear();
                   payList.addAll(accountList.getPayList());
                   if (adapter != null) {
                       adapter.notifyDataSetChanged();
                   }else {
                       // The cast holds because initScreenInfo creates payList as an ArrayList.
                       adapter = new AccountListAdapter(context,(ArrayList<AccountList.PayListEntity>) payList);
                       mListView.setAdapter(adapter);
                   }
               } else {
                   payList.addAll(accountList.getPayList());
                   adapter.notifyDataSetChanged();
               }
           }
       }

    }

    private void initScreenInfo() {
        titleView.setText(R.string.account_list);
        // Must exist before the first reply arrives, because showList reads and fills it.
        payList = new ArrayList<>();

        loadPage();
    }

    private void initListeners() {
        mListView.setOnLoadListener(new LoadMoreListView.OnLoadListener() {
            @Override
            public void onLoad() {
                LogUtils.logInfo("setOnLoadListener onLoad()", "datas.size() = " + payList.size() + ", page = " + pageIndex);
                // A count that is a multiple of 10 is read as meaning more rows may follow. For
                // example, 20 rows after two full pages requests page 3, while 25 rows ends the
                // load with no request.
                if (payList.size() % 10 == 0) {
                    pageIndex++;
                    loadPage();
                } else {
                    mListView.loadComplete();
                }
            }
        });
    }

    final void loadPage(){
        if(pageIndex == 1){
            // Only the first page shows the loading indicator; later pages show none.
            showLoading();
        }
        Map<String, String> map = new HashMap<>();
        // index is the page number counting from 1, and size must match the 10 used in the
        // load-more check.
        map.put("index",""+pageIndex);
        map.put("size","10");
        // The reply comes back through onResult with request code 1023.
        Global.getHttpTools().post("https://www.driver-app.example/interest/app/businessPayList.do", map, this, 1023);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_account_list);
        initScreenInfo();
        initListeners();
    }

    @Override
    public void onResult(String result, int requestCode) {
        super.onResult(result, requestCode);
        switch (requestCode){
            case 1023:
                // Only state 1 counts as success. Any other state shows the server's info text, ends
                // the load-more and asks for the same page on the next one.
                AccountList accountList = GsonTools.fromJson(result,AccountList.class);
                if(accountList.getState() == 1){
                    showList(accountList);
                }else{
                    ToastUtil.showToast(accountList.getInfo());
                    mListView.loadComplete();
                    // Keeps pageIndex at 1 or more. For example, a failed page 3 leaves it at 2,
                    // and the next load-more raises it back to 3.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                break;
        }
    }
}

/*
 * Runs the screen for one order after it is accepted, from pickup through payment. onCreate reads
 * the order and the host callback. onCreateView restores any saved arrival, fills in the views and
 * starts the shared locator, and before arrival it also starts a ten-second bike-route poll whose
 * results raise the persisted trip distance. Confirming arrival triggers one last route request,
 * whose result posts the arrival with that distance and the located address; the reply then shows
 * the real price. The cancel, cash and money buttons query the order state, and the reply chooses
 * a dialog through pendingAction and pendingCashCheck. Progress is kept in shared preferences, so
 * a recreated screen comes back in the arrived state.
 */
package com.selletec.driver.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.service.LocationService;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRouteLine.BikingStep;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selletec.driver.R;
import com.selletec.driver.app.MyApplication;
import com.selletec.driver.config.Global;
import com.selletec.driver.enity.Location;
import com.selletec.driver.enity.OrderDetail;
import com.selletec.driver.enity.RealTotal;
import com.selletec.driver.enity.Usually;
import com.selletec.driver.service.ServiceListenMoney;
import com.selletec.driver.ui.activity.order.OrderUtils;
import com.selletec.driver.utils.BitmapUtil;
import com.selletec.driver.utils.MapUtils;
import com.hy.matt.base.BaseFragment;
import com.hy.matt.utils.CharacterUtil;
import com.hy.matt.utils.GsonTools;
import com.hy.matt.utils.LogUtils;
import com.hy.matt.utils.ToastUtil;
import com.hy.matt.view.imageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接单成功后的行程界面
 */
public class FragmentGetOrderSuccess extends BaseFragment implements
		OnGetRoutePlanResultListener, OnGetGeoCoderResultListener {

	public static final String TAG = FragmentGetOrderSuccess.class
			.getSimpleName();
	@Bind(R.id.img_header)
	RoundedImageView imgHeader;
	/** 加载中的转圈 */
	@Bind(R.id.pb_loading)
	FrameLayout pbLoading;

	/** 乘客昵称 */
	@Bind(R.id.txt_nickName)
	TextView txtNickName;
	/** 乘客手机号码 */
	@Bind(R.id.txt_phone_number)
	TextView txtPhoneNumber;
	/** 取消订单按钮 */
	@Bind(R.id.txt_cancel_order)
	TextView txtCancelOrder;
	/** 出发地在哪里 */
	@Bind(R.id.txt_address_go)
	TextView txtAddressGo;
	/** 出发地详细信息 */
	@Bind(R.id.txt_address_go_detail)
	TextView txtAddressGoDetail;
	/** 目的地在哪里 */
	@Bind(R.id.txt_address_target)
	TextView txtAddressTarget;
	/** 目的地详细信息 */
	@Bind(R.id.txt_address_target_detail)
	TextView txtAddressTargetDetail;
	/** 最后费用多少 */
	@Bind(R.id.txt_price_end)
	TextView txtPriceEnd;
	/** 到达目的地按钮 */
	@Bind(R.id.img_arrive)
	ImageView imgArrive;

	/** 到达提醒 */
	@Bind(R.id.tv_arrive_msg)
	TextView tvArriveMsg;
	/** 已经拿到现金 */
	@Bind(R.id.already_get_cash)
	TextView alreadyGetCash;
	/** 乘客订单信息 */
	OrderDetail orderDetail;
	/**
	 * Created in onCreate and overwritten by each accepted fix. pollTask uses it as the route end,
	 * and onResume uses it for the pay coordinates.
	 */
	Location location;

	/**
	 * Set from each order-state reply and copied to Global.currentBillId.
	 */
	private String billId;

	/**
	 * The host activity, checked in onCreate. It is told when the order completes, when it is
	 * reset, and when its fare is paid.
	 */
	FragmentGetOrderSuccess.OnBeingOrderCallback callback;

	/** 定位得到的当前地址 */
	String address;

	/**
	 * The order goes into the arguments under "robOrder", the key onCreate reads back, so it is
	 * still there if the fragment is recreated.
	 */
	public static FragmentGetOrderSuccess newInstance(
			OrderDetail orderDetail) {
		FragmentGetOrderSuccess f = new FragmentGetOrderSuccess();
		Bundle args = new Bundle();
		args.putSerializable("robOrder", orderDetail);
		f.setArguments(args);
		return f;
	}

	/**
	 * Built in bindOrderInfo. It is started in onPause after arrival and stopped in onResume and
	 * onDestroyView. It is null until the view exists, and onPause and onResume check for that.
	 */
	private Intent serviceIntent;

	@Override
	protected void loadData() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setContentLayout(R.layout.activity_get_order_success);
		ButterKnife.bind(this, view);
		// restoreArriveState must run before bindOrderInfo. It sets arrived from preferences, and
		// bindOrderInfo uses arrived to skip the route poll and the predicted price.
		restoreArriveState();
		bindOrderInfo();
		return view;
	}

	private LocationService locationService;
	private BDLocationListener locationListener = new BDLocationListener() {

		@Override
		public void onReceiveLocation(BDLocation bdLocation) {
			// 跳过空结果和类型为167的定位结果
			if (null != bdLocation && (bdLocation.getLocType() != BDLocation.TypeServerError)) {

				// Each accepted fix overwrites location, so pollTask always routes to the latest
				// position.
				location.setLatitude(bdLocation.getLatitude());
				location.setLongitude(bdLocation.getLongitude());

				address = bdLocation.getAddress().address;

				// The coordinates are saved as text with a "0" appended; a latitude of 22.5 is
				// stored as "22.50".
				Global.getEditor()
						.putString("3_second_longitude",
								bdLocation.getLongitude() + "0").commit();
				Global.getEditor()
						.putString("3_second_latitude",
								bdLocation.getLatitude() + "0").commit();

				// Only the text after the first "省" is kept, and only when that character is not
				// at the start: "广东省深圳市" becomes "深圳市". This trimmed address is later sent as the
				// actual arrival place.
				int i = address.indexOf("省");
				if (i > 0) {
					address = address.substring(i + 1);
				}
				Global.getEditor().putString("15_second_address", address)
						.commit();
			}

		}
	};

	/**
	 * Needs orderDetail from onCreate and the bound views. Each comment detail view is shown only
	 * when its text is non-empty; otherwise it keeps the visibility set in the layout. The locator
	 * listener registered here is removed in onDestroyView.
	 */
	private void bindOrderInfo() {
		BitmapUtil.displayImage(
				"http://api.example/interest/"
						+ orderDetail.getOrder().getFaceUrl(), imgHeader);
		txtNickName.setTextColor(0xff363636);
		txtNickName.setText(orderDetail.getOrder().getNickname());
		LogUtils.logInfo(TAG, orderDetail.getOrder().getNickname());
		txtPhoneNumber.setText(orderDetail.getOrder().getMobile());

		txtAddressGo.setText(orderDetail.getOrder().getFromPlace());
		txtAddressTarget.setText(orderDetail.getOrder().getToPlace());

		if (!CharacterUtil.isEmpty(orderDetail.getOrder().getFromComment())) {
			txtAddressGoDetail.setVisibility(View.VISIBLE);
			txtAddressGoDetail.setText(orderDetail.getOrder().getFromComment());
		}

		if (!CharacterUtil.isEmpty(orderDetail.getOrder().getToComment())) {
			txtAddressTargetDetail.setVisibility(View.VISIBLE);
			txtAddressTargetDetail
					.setText(orderDetail.getOrder().getToComment());
		}

		serviceIntent = new Intent(getActivity(), ServiceListenMoney.class);
		serviceIntent.setAction("com.selletec.service.twolistenorder");
		serviceIntent.setPackage("com.selletec.driver");

		locationService = ((MyApplication) getActivity().getApplication()).locationService;
		locationService.registerListener(locationListener);
		locationService
				.setLocationOption(locationService.getDefaultLocationClientOption());
		locationService.start();
		// A restored arrival starts no poll, because the trip distance no longer needs to grow.
		if (!arrived) {
			schedulePoll();
		}

		updatePredictPrice();
	}

	/**
	 * Before arrival, the order total is shown as the predicted price. It is written to
	 * "predict_total" only while that key is empty, so the first total seen for an order is kept
	 * until clearArriveState empties it. onStart falls back to that saved value.
	 */
	private void updatePredictPrice() {
		if (!arrived) {

			double predictPrice = orderDetail.getOrder().getTotal();
			txtPriceEnd.setText("预计" + predictPrice + "元");
			if (Global.getSharedPreferences().getString("predict_total", "")
					.length() < 1) {
				Global.getEditor()
						.putString("predict_total", predictPrice + "")
						.commit();
			}
		}
	}

	/**
	 * Walking, transit and driving results are only logged. Only biking results feed the trip.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		LogUtils.logDebug(TAG, "onGetWalkingRouteResult");
		if (walkingRouteResult != null
				&& walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
		LogUtils.logDebug(TAG, "onGetTransitRouteResult");
		if (transitRouteResult != null
				&& transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
		LogUtils.logDebug(TAG, "onGetDrivingRouteResult");
		if (drivingRouteResult != null
				&& drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {

		}
	}

	/**
	 * Receives biking route results, since onStart passes this fragment to
	 * MapUtils.setRouteListener.
	 */
	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
		if (bikingRouteResult != null
				&& bikingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
		}
		// An ambiguous address re-plans once with the first suggested start and end. If either
		// suggestion list is empty, the result is dropped, and the arriving check below is not
		// reached on this path.
		if (bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			SuggestAddrInfo suggestAddrInfo = bikingRouteResult
					.getSuggestAddrInfo();
			if (suggestAddrInfo == null) {
				return;
			}
			if (suggestAddrInfo.getSuggestStartNode().isEmpty()
					|| suggestAddrInfo.getSuggestEndNode().isEmpty()) {
				return;
			}
			PoiInfo startInfo = suggestAddrInfo.getSuggestStartNode().get(0);
			PoiInfo endInfo = suggestAddrInfo.getSuggestEndNode().get(0);
			MapUtils.planBikeRoute(new Location(startInfo.location.latitude,
					startInfo.location.longitude), new Location(
					endInfo.location.latitude, endInfo.location.longitude));
		} else {
			if (bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
				BikingRouteLine route = bikingRouteResult.getRouteLines().get(0);
				List<LatLng> list = new ArrayList<LatLng>();
				// The route length is measured by MapUtils.getTotalDistance over the entrance
				// point of each step.
				for (BikingStep bikingStep : route.getAllStep()) {
					list.add(bikingStep.getEntrance().getLocation());
				}

				double distance = MapUtils.getTotalDistance(list);

				// The saved distance only grows. A shorter route leaves it unchanged, so the
				// longest route seen during the trip is kept until it is reset to "0.0".
				if (distance > Double.valueOf(Global.getSharedPreferences()
						.getString("15_second_distance", "0.0"))) {
					Global.getEditor().putString("15_second_distance", distance + "")
							.commit();
				}

				// distance becomes the integer part of the saved text: "1234.56" gives 1234 and
				// "0.0" gives 0. A text of two or more characters with no dot leaves distance
				// unchanged.
				String d = Global.getSharedPreferences().getString(
						"15_second_distance", "0.0");
				if (d.length() > 1) {
					if (d.indexOf(".") > 0) {
						this.distance = Integer.parseInt(d.substring(0, d.indexOf(".")));
					}
				} else {
					this.distance = 0;
				}
			}

			// Runs whatever the route error was, once arrival has been confirmed. Polling stops,
			// and the arrival is posted with the last saved address, or with the order's
			// destination if none was saved.
			if (arriving) {
				cancelPoll();
				address = Global.getSharedPreferences().getString(
						"15_second_address", orderDetail.getOrder().getToPlace());
				submitArrival();
			}
		}
	}

	@Override
	public void onResult(String json, int requestCode) {
		super.onResult(json, requestCode);
		switch (requestCode) {
		// Arrival reply. On state 1, a distance under 1 keeps the predicted price and warns;
		// otherwise the real fare is shown. In both cases the trip is marked arrived and the fare
		// is saved to "face_total", which onResume and restoreArriveState read. On failure arrived
		// is cleared, so the arrival button offers its dialog again.
		case 1039:

			RealTotal realTotal = GsonTools.fromJson(json, RealTotal.class);
			if (realTotal.getState() == 1) {
				double total = realTotal.getFactTotal();
				if (this.distance < 1) {
					txtPriceEnd.setText("预计价格"
							+ orderDetail.getOrder().getTotal() + "元");
					showNetworkErrorDialog();
				} else {
					txtPriceEnd.setText("实际价格" + total + "元");
				}

				txtAddressTarget.setText(address);
				txtAddressTargetDetail.setText("");

				if (pbLoading.getVisibility() == View.VISIBLE)
					pbLoading.setVisibility(View.GONE);

				this.imgArrive.setBackgroundResource(R.drawable.address_gray);

				Global.getEditor().putString("face_total", total + "").commit();

				arriving = false;
				arrived = true;
			} else {
				if (pbLoading.getVisibility() == View.VISIBLE)
					pbLoading.setVisibility(View.GONE);
				arrived = false;

                ToastUtil.showToast(realTotal.getInfo());
            }

			break;
		// Order-state reply. Its bill id becomes Global.currentBillId before the state is checked.
		case 1033:

			OrderDetail orderState = GsonTools.fromJson(json, OrderDetail.class);

			billId = String.valueOf(orderState.getOrder().getBillId());

			Global.currentBillId = billId;

			if (orderState.getState() == 1) {
				if (orderState.getOrder().getState() == 3) {// 乘客已支付
					// The paid dialog ends the order, so the repeating state query stops and the
					// saved trip distance is reset.
					showFarePaidDialog();

					cancelStateQuery();

					Global.getEditor().putString("15_second_distance", "0.0")
							.commit();

                } else if (orderState.getOrder().getState() == 2
                        && pendingAction > 0) {
                    // pendingAction is 1 after cancelOrder and 2 after alreadGetCash. Each branch
                    // clears it so a later reply does not reopen the dialog. The state query stops
                    // while a dialog is open, and that dialog's cancel button restarts it.
                    if (pendingAction == 1) {
                        if (!arrived) {
                            showCancelConfirmDialog("行程未结束，您确定取消订单吗？");
                            cancelStateQuery();
                            pendingAction = 0;
						} else {
							showCancelConfirmDialog("取消订单您将收不到车款，您确定取消吗？");
							cancelStateQuery();
							pendingAction = 0;
						}

                    } else if (pendingAction == 2) {
                        if (arrived) {
                            showCashConfirmDialog();
                            cancelStateQuery();
                            pendingAction = 0;
                        } else {
                            // Before arrival no dialog opens, and any running state query is left
                            // alone.
                            ToastUtil.showToast("请到达目的地后再试！");
                            pendingAction = 0;
                        }
                    }

                } else if (pendingCashCheck) {
                    // pendingCashCheck is set by checkMoney; the message shows once and the flag
                    // is then cleared.
                    ToastUtil.showToastResId(R.string.money_alreay);

                    pendingCashCheck = false;
				}
			} else {

                ToastUtil.showToast(orderState.getInfo());
            }
			break;
		// A successful reply hands control to the host; a failure shows the server's info text.
		case 1021:
			Usually usually = GsonTools.fromJson(json, Usually.class);
			if (usually.getState() == 1) {
				callback.onOrderComplete();
			} else {

                ToastUtil.showToast(usually.getInfo());
            }
			break;
		case 1029:
			Usually u = GsonTools.fromJson(json, Usually.class);
			if (u.getState() == 1) {
				callback.onOrderReset();
			} else {

                ToastUtil.showToast(u.getInfo());
            }
			break;
		}
	}

	/** 为true时前往“我的钱包” */
	boolean openWallet = false;

	private boolean pendingCashCheck = false;

	/**
	 * Milliseconds between route requests.
	 */
	private int pollDelay = 10000;
	/**
	 * 0 means no pending action, 1 cancel, 2 cash. It is read by the order-state reply.
	 */
	private int pendingAction = 0;
	/**
	 * A no-argument Handler is bound to the looper of the thread that constructs the fragment.
	 * Only runnables are posted to it; handleMessage adds nothing.
	 */
	private Handler stateQueryHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * Re-queries the order state every 4 seconds until cancelStateQuery. Dialog buttons that keep the
	 * order open put it back with scheduleStateQuery.
	 */
	Runnable stateQueryTask = new Runnable() {
		@Override
		public void run() {
			queryOrderState();
			scheduleStateQuery();
		}
	};
	private Handler pollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	private int counter = 0;
	/**
	 * Requests a bike route from the order's position to the last fix, then reschedules itself. A
	 * single post therefore keeps polling every pollDelay until cancelPoll.
	 */
	Runnable pollTask = new Runnable() {
		@Override
		public void run() {

			MapUtils.planBikeRoute(MapUtils.fromOrder(orderDetail.getOrder()),
					location);
			schedulePoll();
		}
	};
	/**
	 * arrived is true once an arrival reply succeeds, a saved arrival is restored, or a closing
	 * dialog is confirmed. arriving is true from the arrival confirmation until its reply, and it
	 * makes the next route result post the arrival.
	 */
	boolean arrived = false;
	boolean arriving = false;
	int countdownSeconds = 60;

	/**
	 * The order-state reply opens the cash dialog only when arrived is true.
	 */
	@OnClick(R.id.already_get_cash)
	public void alreadGetCash() {
		queryOrderState();
		pendingAction = 2;

	}

	@OnClick(R.id.img_arrive)
	public void alreadyArrive() {
		String nowTimeStr = new SimpleDateFormat("HH:mm:ss").format(new Date());
		String acceptTimeStr = orderDetail.getOrder().getAcceptTimeFormat();

		// The last 8 characters of the accept time are taken as "HH:mm:ss". A string of 8
		// characters or fewer skips the check, and so does an earlier pass, because
		// arriveAllowed is never reset.
		if (acceptTimeStr.length() > 8 && !arriveAllowed) {
			acceptTimeStr = acceptTimeStr.substring(
					acceptTimeStr.length() - 8);
			// If the order was accepted at 10:00:00 and the tap comes at 10:00:45, the gap is 45
			// seconds, not over 60, so the tap is refused. If it was accepted at 23:59:30 and the
			// tap comes at 00:00:10, the current time is earlier than the accept time, so the tap
			// is allowed.
			if ((toSeconds(nowTimeStr) - toSeconds(acceptTimeStr)) > 60) {
				arriveAllowed = true;
			} else if (toSeconds(nowTimeStr) < toSeconds(acceptTimeStr)) {
				arriveAllowed = true;
			}
		} else {
			arriveAllowed = true;
		}

		if (arriveAllowed) {
			if (!arrived) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setMessage("请确认是否已到达目的地？");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dia, int which) {
						txtCancelOrder.setVisibility(View.INVISIBLE);
						arriving = true;
						pbLoading.setVisibility(View.VISIBLE);
						hideArriveMsg();
						scheduleStateQuery();

						// run() requests one last route and queues the next poll. The cancelPoll
						// right after removes that poll, so only this final route result, seen
						// with arriving set, posts the arrival.
						pollTask.run();

						cancelPoll();

						// "isarrive" is persisted so a recreated screen restores the arrived
						// state, and so onResume can repost an arrival whose fare never came back.
						Global.getEditor().putBoolean("isarrive", true)
								.commit();
					}
				});

				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});

				builder.show();

			} else {
				ToastUtil.showToast("等待乘客付款中...");
			}
		} else {

			ToastUtil.showToast("请到达目的地后再试！");
		}

	}

	boolean arriveAllowed = false;

	@OnClick(R.id.ll_call_phone)
	public void callPhone(View view) {
		this.dialPhone(orderDetail.getOrder().getMobile());
	}

	@OnClick(R.id.txt_cancel_order)
	public void cancelOrder() {
		queryOrderState();
		pendingAction = 1;
	}

	/**
	 * Needs "HH:mm:ss" with three numeric parts: "01:02:03" gives 3600 + 120 + 3 = 3723. Fewer
	 * parts or non-digit parts throw.
	 */
	private int toSeconds(String time) {
		String[] parts = time.split(":");

		int hours = Integer.parseInt(parts[0]) * 60 * 60;
		int minutes = Integer.parseInt(parts[1]) * 60;
		int seconds = Integer.parseInt(parts[2]);

		LogUtils.logInfo(TAG,
				time + "-->:" + parts[0] + "+++" + parts[1] + "+++" + parts[2] + "+++"
						+ Integer.parseInt("00"));

		return hours + minutes + seconds;

	}

	@OnClick(R.id.tv_arrive_msg)
	public void closeArriveMsg() {
		hideArriveMsg();
	}

	@OnClick(R.id.into)
	public void checkMoney() {
        // Before arrival this only shows a toast. After arrival, a distance under 1 shows the
        // network-error dialog instead of querying; otherwise the reply shows the money message
        // through pendingCashCheck.
        if (arrived) {
            if (distance < 1) {
                showNetworkErrorDialog();
            } else {
                pendingCashCheck = true;
                queryOrderState();
            }
        } else {

            ToastUtil.showToast("请到达目的地后再试！");
        }
	}

	final void queryOrderState() {
		// Looks up this order by its bill id, passing this fragment as the receiver of the reply.
		OrderUtils.loadBusinessSingleOrder(this,
				String.valueOf(orderDetail.getOrder().getBillId()));
	}

	private void showNetworkErrorDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("网络异常，获取费用失败，请按实际与乘客协商！");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				dia.dismiss();
			}
		});

		builder.show();
	}

	/**
	 * 提示车费已到账
	 */
	private void showFarePaidDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("车费已到账，是否前往“我的钱包”查看？");
		// Confirming passes true to the host so it opens the wallet. openWallet is then put back
		// to false, so the other button always passes false.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				openWallet = true;
				orderClosed = true;
				callback.onFarePaid(openWallet);
				openWallet = false;
				clearArriveState();

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				callback.onFarePaid(openWallet);
				orderClosed = true;
				dialogInterface.dismiss();
				clearArriveState();
			}
		});

		// Back and outside taps cannot dismiss this dialog, so one of its two buttons always runs,
		// and both close the order.
		builder.setCancelable(false);

		builder.show();
	}

	/**
	 * This clears every persisted arrival key except "15_second_distance"; callers reset that one
	 * themselves. The order is over, so the next one's fare is watched again.
	 */
	final void clearArriveState() {
		Global.farePaid = false;
		Global.getEditor().putBoolean("isarrive", false).commit();
		Global.getEditor().putString("face_total", "").commit();
		Global.getEditor().putString("predict_total", "").commit();
		Global.getEditor().putString("3_second_longitude", "").commit();
		Global.getEditor().putString("3_second_latitude", "").commit();
		Global.getEditor().putString("15_second_address", "").commit();
	}

	private void showCashConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("现金收款将得不到平台的2元补贴，您确定现金收款吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				// Confirming closes the order so onPause and onResume leave the service alone,
				// stops the poll, resets the saved distance and sends the completion.
				orderClosed = true;
				arrived = true;

				cancelPoll();

				Global.getEditor().putString("15_second_distance", "0.0")
						.commit();
				showLoading();
				OrderUtils.completeOrder(FragmentGetOrderSuccess.this, ""
						+ orderDetail.getOrder().getOrderId());

				clearArriveState();

			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Declining restarts the state query that was stopped when this dialog was opened.
				scheduleStateQuery();
				dialogInterface.dismiss();
			}
		});

		builder.show();
	}

	final void scheduleStateQuery() {
		// Each call queues one more run 4 seconds later; cancelStateQuery removes every queued
		// run.
		stateQueryHandler.postDelayed(stateQueryTask, 4000);
	}

	private void cancelStateQuery() {
		stateQueryHandler.removeCallbacks(stateQueryTask);
	}

	final void hideArriveMsg() {
		tvArriveMsg.setVisibility(View.GONE);
	}

	final void schedulePoll() {

		// Each call queues one run after pollDelay; cancelPoll removes every queued run.
		pollHandler.postDelayed(pollTask, pollDelay);
	}

	final void cancelPoll() {
		pollHandler.removeCallbacks(pollTask);
	}

	private void showCancelConfirmDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dia, int which) {
				// The same closing steps as the cash dialog, except the order is cancelled rather
				// than completed.
				orderClosed = true;
				arrived = true;

				cancelPoll();

				Global.getEditor().putString("15_second_distance", "0.0")
						.commit();
				showLoading();
				OrderUtils.cancelOrder(FragmentGetOrderSuccess.this, ""
						+ orderDetail.getOrder().getOrderId());

				clearArriveState();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// Declining restarts the state query that was stopped when this dialog was opened.
				scheduleStateQuery();
				dialogInterface.dismiss();
			}
		});

		builder.show();
	}

	private void restoreArriveState() {
		// A saved arrival shows the saved fare, greys the arrival button and hides the cancel
		// button. If no fare was saved, the price text has an empty amount.
		if (Global.getSharedPreferences().getBoolean("isarrive", false)) {
			arrived = true;

			String total = Global.getSharedPreferences().getString(
					"face_total", "");
			txtPriceEnd.setText("实际价格" + total + "元");
			this.imgArrive.setBackgroundResource(R.drawable.address_gray);
			txtCancelOrder.setVisibility(View.INVISIBLE);
		}

		// 拦截该区域的所有触摸事件
		getActivity().findViewById(R.id.ll_back).setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View view, MotionEvent motionEvent) {
						return true;
					}
				});
	}

	/**
	 * The integer part of the saved route distance. It is 0 until a route result sets it, and it
	 * is sent as the arrival distance.
	 */
	private int distance;

	private void submitArrival() {
		txtPriceEnd.setText("获取价格中...");
		Map<String, String> map = new HashMap<>();
		map.put("orderId", "" + orderDetail.getOrder().getOrderId());
		map.put("distance", "" + this.distance);
		LogUtils.logInfo(TAG, "mDistance:" + this.distance);
		// isSuccess is 1 only when distance is above 0. If no address was located, the order's
		// destination is sent instead. The reply comes back under code 1039.
		map.put("isSuccess", "" + (this.distance > 0 ? 1 : 0));
		if (address == null || address.isEmpty()) {
			address = orderDetail.getOrder().getToPlace();
		}
		map.put("factPlace", address);
		Global.getHttpTools().post(
				"http://api.example/interest/app/arrival.do", map, this, 1039);
	}

	public interface OnBeingOrderCallback {

		/**
		 * 订单完成
		 */
		void onOrderComplete();

		/**
		 * 车费到账后结束本单，参数为true时前往“我的钱包”
		 */
		void onFarePaid(boolean openWallet);

		/**
		 * 订单重置
		 */
		void onOrderReset();

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		location = new Location();
		// Throws ClassCastException if the host does not implement OnBeingOrderCallback, so
		// callback is set for every fragment that gets past onCreate.
		orderDetail = (OrderDetail) getArguments().getSerializable("robOrder");

		if (getActivity() instanceof FragmentGetOrderSuccess.OnBeingOrderCallback) {
			callback = (FragmentGetOrderSuccess.OnBeingOrderCallback) getActivity();
		} else {
			throw new ClassCastException("Hosting Activity must implement "
					+ "OnBeingOrderCallback");
		}
	}

	boolean orderClosed;

	@Override
	public void onPause() {
		super.onPause();

		// The listening service starts only after arrival, while the fare is not yet paid and
		// this order is not closed.
		if (arrived && !Global.farePaid) {
			if (serviceIntent != null) {
				if (!orderClosed) {
					Global.currentBillId = String.valueOf(orderDetail.getOrder().getBillId());
					getActivity().startService(serviceIntent);
				}
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		MapUtils.setRouteListener(this);
		if (!arrived) {
			// A total under 1 is replaced by the saved prediction, or by 0.0 when "predict_total"
			// is absent.
			if (orderDetail.getOrder().getTotal() < 1) {
				orderDetail.getOrder().setTotal(
						Double.valueOf(Global.getSharedPreferences()
								.getString("predict_total", "0.0")));
			}
			updatePredictPrice();

			// Before arrival, the arrival reminder is shown again on every start.
			if (tvArriveMsg != null) {
				tvArriveMsg.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Back in the foreground, the service is stopped unless the order is closed.
		if (serviceIntent != null) {
			if (!orderClosed) {
				getActivity().stopService(serviceIntent);
			}
		}

		if (Global.notificationManager != null) {
			Global.notificationManager.cancel(101);
		}

		// An arrival that was confirmed but whose fare never came back ("face_total" empty,
		// "isarrive" set) is posted again. It sends isSuccess 0 and the last fix as the pay
		// coordinates, and the reply is handled like any other arrival reply.
		if (Global.getSharedPreferences().getString("face_total", "").length() < 1) {

			if (Global.getSharedPreferences().getBoolean("isarrive", false)) {

				double latitude = 0;
				double longitude = 0;
				Map<String, String> map = new HashMap<>();
				map.put("orderId", "" + orderDetail.getOrder().getOrderId());
				map.put("distance", "" + this.distance);
				if (null != location) {
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
				map.put("payLat", latitude + "");
				map.put("payLng", longitude + "");
				map.put("isSuccess", "0");
				Global.getHttpTools().post(
						"http://api.example/interest/app/arrival.do", map,
						this, 1039);
			}
		}
	}

	/**
	 * Unbinding nulls the view fields, and the location listener, the route poll and the order-state
	 * queries are removed so no late fix or result writes to this fragment. The shared locator stays
	 * on: the home page under this screen still uses it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		getActivity().stopService(serviceIntent);

		cancelPoll();
		cancelStateQuery();
		locationService.unregisterListener(locationListener);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Before arrival the route poll keeps running while the fragment is stopped; after
		// arrival, any queued poll is removed.
		if (arrived) {
			cancelPoll();
		}
	}
}

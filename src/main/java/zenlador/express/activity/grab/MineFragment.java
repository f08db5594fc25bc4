/*
 * Fragment showing the start-grabbing button. onAttach keeps the host activity as a Refreshable,
 * and the button's ConfirmClickListener is given this fragment so it can reach canSubmit, prepare
 * and refreshable.
 */
package zenlador.express.activity.grab;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zenlador.express.R;

/**
 * <code>MineFragment</code> 开始抢单页面：点击按钮后由宿主Activity上线并进入抢单。
 */
public class MineFragment extends Fragment {

	/** 是否可以提交上线请求 */
	boolean canSubmit = true;

	/** 宿主Activity，负责上线并切换到抢单页 */
	Refreshable refreshable;

	/**
	 * The system needs an empty public constructor to recreate the fragment.
	 */
	public MineFragment() {
	}

	/**
	 * 提交前锁定按钮，防止重复提交，由SubmitTask稍后解锁。
	 */
	void prepare() {
		canSubmit = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host implements Refreshable, so every host activity
		// must implement it.
		refreshable = (Refreshable) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_startcatchorder, container,
				false);
		view.findViewById(R.id.btn_StartCatchOrder).setOnClickListener(
				new ConfirmClickListener(this));
		return view;
	}
}

/*
 * Uploads one photo file to the server on a background thread and shows the outcome in an
 * ImageView while a ProgressBar spins. The caller runs execute with three strings: a photo-kind
 * code ("0", "1" or "2"), the local file path, and a path segment that goes right after
 * CourierApi.baseUrl. onPreExecute shows the spinner and clears the image, doInBackground uploads
 * and yields "1" or "0", and onPostExecute passes that to showResult, which sets the icon and the
 * success flag read by isSuccess.
 */
package zenlador.express.api;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.File;

import zenlador.express.R;
import zenlador.express.common.util.FileUploader;

public class ImageUploadTask extends AsyncTask {

	private final String positiveFlag = "1";  //上传成功
	private final String negativeFlag = "0";  //上传失败
	/**
	 * Stays false until showResult runs, so isSuccess reads false while the upload is running or
	 * after a cancel.
	 */
	private boolean success = false;  //是否成功
	private ImageView imageView;
	private ProgressBar progressBar;
	private String taskType = "task";
	
	public ImageUploadTask(ImageView imageView,ProgressBar progressBar) {
		super();
		this.progressBar = progressBar;
		this.imageView = imageView; 
	}
	
	/**
	 * params[0] picks the endpoint name; any other code leaves the URL ending in "/". Example:
	 * ("1", path, "x") posts to baseUrl + "/x/reg_photo_ineg".
	 */
	protected String uploadImage(String... params){
		
		String url = CourierApi.baseUrl +"/"+params[2]+"/";
		//判断选择的是人脸照片，还是身份证正面照片，或者反面照片
		if(params[0].equals("0")){//正面照
			url += "reg_photo_ipos";
		}else if(params[0].equals("1")){//反面照
			url += "reg_photo_ineg";
		}else if(params[0].equals("2")){//人脸照
			url += "reg_photo_ihead";
		}
		
		int status = FileUploader.upload(new File(params[1]), url); 
		// Only an upload status of 3000 counts as success; every other value, including any error
		// value the uploader returns, maps to "0".
		if(status == 3000){
			return "1";
		}else{
			return "0";
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// Copies the Object varargs into a String[] so uploadImage can take them; a non-String
		// argument throws ArrayStoreException here.
		return uploadImage(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
	@Override
	protected void onPreExecute() {
		progressBar.setVisibility(View.VISIBLE);
		imageView.setImageBitmap(null);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Void[])values);
	}
	
	protected void updateProgress(Void... values){}

	protected void showResult(String status){
		
		progressBar.setVisibility(View.INVISIBLE);
		
		// Compares against positiveFlag, which uploadImage's "1" matches.
		if(positiveFlag.equalsIgnoreCase(status)){
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.icon_task_ok);
			success = true;
		}else{
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.express_error);
			success = false;
		}
		
	}
	
	public boolean isSuccess(){
		return success;
	}

}

/*
 * Posts JSON records to a remote server over OkHttp and owns a shared thread pool for background
 * tasks. init must run before any upload, since it creates the SPUtils that supplies the
 * Authorization token, and it also builds the pool. Each upload method builds a POST and passes it
 * to doRequest with a type code. The asynchronous callback then calls doSuccess or doError. Only
 * the page-info type acts on these, by clearing or archiving the local file named by the path and
 * name the caller gave.
 */
package com.garvolin.connect.util;

import com.garvolin.connect.bean.requestBean.AddDevice;
import com.garvolin.library.APPLibrary;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUploadUtil {
	public static CommonUploadUtil commonUploadUtil;
    public int corePoolSize; //核心池中创建的线程的数目
    public int maximumPoolSize; //最大线程池中的线程数目
    public long keepAliveTime; //池中的线程数目超过核心线程时，空闲多少时间后进行销毁
    public TimeUnit unit; //空闲时间的单位
    public ThreadFactory threadFactory;
   	/**
   	 * Both are static and null until init. workQueue is the pool's own queue, so addQueue puts
   	 * tasks straight into it.
   	 */
   	public static ExecutorService executorService;
    public static BlockingQueue<Runnable> workQueue;
    public RejectedExecutionHandler rejectedExecutionHandler;

	/**
	 * Request type codes passed to doRequest, on which doSuccess and doError switch.
	 */
	private static final int PAGE_INFO = 0;
	private static final int DEVICE_CONTROL = 1;
	private static final int APP_CONTROL = 2;
	private static final int ADD_DEVICE = 3;
	private static final String APP_PAGE_URL = HttpUtil.BaseUrl+"lutrack/lutrack/gsAppPageRe/addIosAppPageRe";
	private static final String DEVICE_CONTROL_URL = HttpUtil.BaseUrl+"lutrack/lutrack/gsProductControlRe/addIosProductControlRe";
	private static final String APP_CONTROL_URL = HttpUtil.BaseUrl+"lutrack/lutrack/gsAppControlRe/addIosAppControlRe";
	private static final String ADD_DEVICE_URL = HttpUtil.BaseUrl+"lutrack/lutrack/kGarvolinSenceDevice/addDevice";
	private OkHttpClient client;
	private SPUtils spUtils;
	private String pageInfoPath;
	private String pageInfoName;

	public static CommonUploadUtil getInstance() {
		if (commonUploadUtil == null) {
			commonUploadUtil = new CommonUploadUtil();
		}
		return commonUploadUtil;
	}

	//初始化线程池
	public void init(){
		// A task goes to a new thread while fewer than 20 run, then waits in the 200-slot queue.
		// Only when the queue is full are extra threads started, up to 100. Beyond that the task
		// is rejected and passed to MyIgnorePolicy.
		this.corePoolSize = 20;
		this.maximumPoolSize = 100;
		this.keepAliveTime = 30;
		this.unit = TimeUnit.SECONDS;
		workQueue = new ArrayBlockingQueue<>(200);
		this.threadFactory = new TaskFactory();
		this.rejectedExecutionHandler = new MyIgnorePolicy();
		executorService = new ThreadPoolExecutor(
				corePoolSize,
				maximumPoolSize,
				keepAliveTime,
				unit,
				workQueue,
				threadFactory,
				rejectedExecutionHandler);
        spUtils = new SPUtils(APPLibrary.getInstance().getContext());
        processNext();
	}

	public void addDevice(AddDevice addDevice){
		// The AddDevice bean is serialized with Gson as the request body.
		Gson gson = new Gson();
		String json = gson.toJson(addDevice);
		MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody = RequestBody.create(mediaType, json);

		Request request = new Request.Builder()
				.addHeader("contentType","text/json")
				.addHeader("Authorization",spUtils.getToken())
				.post(requestBody)
				.url(ADD_DEVICE_URL)
				.build();
		doRequest(request, ADD_DEVICE);
	}
	/**
	 * 提交页面数据
	 */
	public void uploadPageInfo(String pageInfoPath, String pageInfoName, String json){
		// Only the latest path and name are held; doRequest captures them when the request is
		// enqueued, so each callback acts on its own file.
		this.pageInfoPath = pageInfoPath;
		this.pageInfoName = pageInfoName;
		MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody = RequestBody.create(mediaType, json);

		Request request = new Request.Builder()
				.addHeader("contentType","text/json")
                .addHeader("Authorization",spUtils.getToken())
                .post(requestBody)
				.url(APP_PAGE_URL)
				.build();
		doRequest(request, PAGE_INFO);
	}

	/**
	 * 提交按钮数据
	 */
	public void uploadButtonInfo(String pageInfoPath, String pageInfoName, String json){
		this.pageInfoPath = pageInfoPath;
		this.pageInfoName = pageInfoName;
		MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody = RequestBody.create(mediaType, json);

		Request request = new Request.Builder()
				.addHeader("contentType","text/json")
                .addHeader("Authorization",spUtils.getToken())
                .post(requestBody)
				.url(APP_CONTROL_URL)
				.build();
		doRequest(request, DEVICE_CONTROL);
	}

	/**
	 * 提交APP命令发送数据
	 */
	public void uploadCommandInfo(String pageInfoPath, String pageInfoName, String json){
		this.pageInfoPath = pageInfoPath;
		this.pageInfoName = pageInfoName;
		MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
		RequestBody requestBody = RequestBody.create(mediaType, json);

		Request request = new Request.Builder()
                .addHeader("contentType","text/json")
                .addHeader("Authorization",spUtils.getToken())
                .post(requestBody)
                .url(DEVICE_CONTROL_URL)
                .build();
		doRequest(request, APP_CONTROL);
	}

	/**
	 * Builds a new OkHttpClient with 10-second connect and read timeouts for each call and
	 * enqueues the request. The method returns at once, and the result arrives on an OkHttp
	 * thread.
	 */
	public void doRequest(Request request, final int requestType){
        final String path = pageInfoPath;
        final String name = pageInfoName;
        try {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();

            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    doError(requestType, path, name);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only status 200 counts as success; any other code is handled like a network
                    // failure, through doError.
                    if (response.code() == HttpURLConnection.HTTP_OK) {
						doSuccess(requestType, path, name);
						try {
							JSONObject jsonObject = new JSONObject(response.body().string());
                            // The first successful response whose data field is a positive number
                            // sets UnId, and later responses leave it alone once it is no longer
                            // -1. A body that is not JSON or lacks data is only printed, and
                            // doSuccess has already run by then.
                            if (SettingsUtil.get("UnId", -1) == -1 && jsonObject.getInt("data") > 0) {
                                SettingsUtil.save("UnId", jsonObject.getInt("data"));
                            }
						} catch (JSONException | IOException e) {
							e.printStackTrace();
						}
					}else{
						doError(requestType, path, name);
					}
					response.close();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            doError(requestType, path, name);
        }
    }

    private void doError(int requestType, String pageInfoPath, String pageInfoName){
        switch (requestType){
            case PAGE_INFO:
				// Appends each line of the failed page file to page_info_error.txt in the same
				// directory, then clears the original, so the record survives while the file is
				// emptied as on success.
				List<String> list = IOUtils.bufReadList(APPLibrary.getInstance().getContext(),pageInfoPath+"/"+pageInfoName);
				if(list != null && !list.isEmpty()){
					for (String str : list){
						IOUtils.bufWrite(APPLibrary.getInstance().getContext(),pageInfoPath,"page_info_error.txt",str,true);
					}
				}
				IOUtils.clearContent(APPLibrary.getInstance().getContext(),pageInfoPath,pageInfoName);
                break;
        }
    }

    private void doSuccess(int requestType, String pageInfoPath, String pageInfoName){
        switch (requestType){
            case PAGE_INFO:
				IOUtils.clearContent(APPLibrary.getInstance().getContext(),pageInfoPath,pageInfoName);
                break;
        }
    }

	/**
	 * Adds straight into the pool's own queue, where a running worker may pick it up.
	 * ArrayBlockingQueue.add throws once all 200 slots are taken, and before init the queue is
	 * null.
	 */
	public  void addQueue(Runnable task){
		workQueue.add(task);
	}

	/**
	 * 处理队列中的任务
	 */
	public synchronized void processNext(){
		try {
			Runnable runnable;
			// n caps the loop at the number of tasks present when it starts, so tasks that execute
			// puts back into this same queue are not taken again in this pass.
			for (int n = workQueue.size(); n > 0 && (runnable = workQueue.poll()) != null; n--){
				executorService.execute(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 线程工厂
	 */
	public class TaskFactory implements ThreadFactory{

		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r,"tag="+r.toString());

			return thread;
		}
	}

	/**
	 * 拒绝策略：被拒绝的任务直接忽略
	 */
	public static class MyIgnorePolicy extends ThreadPoolExecutor.DiscardPolicy{
		/**
		 * Rejected tasks reach doLog, which is empty, so they are dropped without any trace.
		 */
		@Override
		public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
			doLog(r, e);
		}

		private void doLog(Runnable r,ThreadPoolExecutor e){

		}
	}

}

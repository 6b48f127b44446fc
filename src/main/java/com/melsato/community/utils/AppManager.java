/*
 * Holds one eagerly created, shared list of activities so that code anywhere can finish one
 * activity class or all of them. Activities join through addActivity; exitApp finishes every
 * non-null entry and then ends the process.
 */
package com.melsato.community.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
	private static AppManager instance = new AppManager();
	/**
	 * Keeps insertion order and duplicates; an entry stays referenced until removeActivity or
	 * finishActivity drops it.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}
	
    /** 
     * 添加Activity到容器中 
     * @param activity  
     */  
    public void addActivity(Activity activity)  
    {  
        activities.add(activity);  
    }  

    /** 
     * 遍历所有Activity并finish   
     */  
    public void exitApp()  
    {  
        for(Activity activity:activities)  
        {  
            if(activity!=null)    
            	activity.finish();    
        }  
        System.exit(0);    
    }  

    /**
     * 移除Activity
     * 
     * @param activity
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }
    
    /**
     * 关闭指定Activity
     * 
     * @param cls
     */
    public void finishActivity(Class<?> cls) {
		if (activities != null) {
			for (Activity activity : activities) {
				// Compares exact runtime classes, so a subclass of cls does not match, and the
				// break stops after the first match.
				if (activity.getClass().equals(cls)) {
					activities.remove(activity);
					removeActivity(activity);
					break;
				}
			}
		}
    }
   
  }

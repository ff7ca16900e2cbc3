/*
 * Callback receiving a response string and an integer service code.
 */
package com.briratia.parsing;

public interface AsyncTaskCompleteListener
{
    public void onTaskCompleted(String response,int serviceCode);
}

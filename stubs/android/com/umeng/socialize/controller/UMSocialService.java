// Stand-in for the sharing SDK's service (an outside sign-in/sharing service): holds nothing.
package com.umeng.socialize.controller;

public interface UMSocialService
{
}

/*
 * Wraps user, message and distribution endpoints of the server as static calls that return nothing
 * and report only through two listeners. Each call builds a URL from a controller and an action
 * name with SPMobileHttptRequest.getRequestUrl, packs form fields into RequestParams and posts
 * them with an anonymous JsonHttpResponseHandler. Every call except webAuth reads msg and status
 * from a JSON object reply. A status above zero goes to successListener with null, a model mapped
 * by SPJsonUtil or a raw string, and zero or below goes to failuredListener.handleResponse. Parse
 * errors and transport failures go to failuredListener.onResponse, with -1 for local errors and
 * the HTTP status code otherwise, and no state is shared between calls.
 */
package com.welderex.yo.http.person;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.welderex.yo.http.base.SPFailuredListener;
import com.welderex.yo.http.base.SPMobileHttptRequest;
import com.welderex.yo.http.base.SPSuccessListener;
import com.welderex.yo.model.SPAppData;
import com.welderex.yo.model.SPSignData;
import com.welderex.yo.model.person.SPInvitation;
import com.welderex.yo.model.person.SPMessageForType;
import com.welderex.yo.model.person.SPUser;
import com.welderex.yo.model.person.SPUserMenu;
import com.welderex.yo.utils.SPJsonUtil;
import com.welderex.yo.utils.SPUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so each method stands alone; the reply handling is
 * copied into every method rather than shared, so a change to the reply contract has to be made in
 * each one separately.
 */
public class SPUserRequest {
    /**
     * Looks up the owner of an invite code through User/get_invite_user, sending the code as
     * invite_code. On success the listener gets either an SPInvitation or null, so callers must
     * accept null as a valid successful answer and not as an error.
     */
    public static void getInvitationData(String code, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // getRequestUrl takes the controller first and the action second; the same pairing is used
        // for the Message and Distribut endpoints further down.
        String url = SPMobileHttptRequest.getRequestUrl("User", "get_invite_user");
        RequestParams params = new RequestParams();
        params.put("invite_code", code);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The try also covers the listener calls, so an exception thrown inside
                // successListener.onResponse or handleResponse is caught below and reported a
                // second time, as a -1 failure.
                try {
                    // msg is read before status, and org.json getString throws when the key is
                    // absent, so a reply without msg fails with -1 even if its status is positive.
                    String msg = response.getString("msg");
                    // getInt accepts a number or a numeric string, so both 1 and "1" pass; a
                    // missing or non-numeric status throws and ends in the catch.
                    int status = response.getInt("status");
                    // Only a strictly positive status counts as success: a reply of status 1 with
                    // msg ok succeeds, while status 0 or -1 is passed to handleResponse together
                    // with that same number.
                    if (status > 0) {
                        // A result that is not an object means no user has this code
                        SPInvitation invitation = null;
                        // opt returns null instead of throwing when result is absent, so a missing
                        // result reaches this check rather than the catch, and getJSONObject is
                        // called only after the check has passed.
                        if (SPUtils.velidateJSONObject(response.opt("result"))) {
                            invitation = SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPInvitation.class);
                        }
                        // msg is passed on success as well, so the listener can show the server's
                        // text on either path.
                        successListener.onResponse(msg, invitation);
                    } else {
                        // Refusals reported by the server use handleResponse, kept apart from
                        // onResponse, which this class uses for transport and parsing errors.
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // -1 marks a local failure, such as a missing key or an exception from a
                    // listener; HTTP status codes are never negative, so the two cannot be
                    // confused.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            // JsonHttpResponseHandler picks one of the three onFailure overloads according to what
            // the error body parses to: a JSON object here, an array in the next one, raw text in
            // the last. All three forward only the throwable's message and the HTTP code, so the
            // error body itself is dropped.
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // statusCode is the HTTP code of the failed exchange, so an HTTP 500 arrives as
                // 500, while a refusal inside an HTTP 200 reply goes through handleResponse
                // instead.
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                // An error body that parses to an array is handled the same way; its contents are
                // ignored.
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Text bodies that are not JSON, such as an HTML error page, come here;
                // responseString is not passed on.
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts the code as invite_code to User/bind_invite. Unlike getInvitationData, it never reads
     * the reply's result and success carries null, so a caller that needs the inviter's data has
     * to fetch it separately with getInvitationData.
     */
    public static void confirmInvitationPeopleData(String code, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "bind_invite");
        RequestParams params = new RequestParams();
        params.put("invite_code", code);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    // Any positive status is enough here; the listener learns nothing beyond msg.
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to User/logout with null params, so the request carries no fields from this method.
     * Nothing local is cleared here either; success only reports msg, and any clean-up is the
     * listener's job.
     */
    public static void logout(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "logout");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    // A reply that has a status but no msg, or a listener that throws, lands here;
                    // the caller then sees -1 even though the server already answered the logout.
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Sends caller-built params to User/check_sms unchanged; this method adds no fields, so the
     * field names and values are entirely the caller's responsibility.
     */
    public static void checkSms(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "check_sms");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success means only that status was positive; the reply's result, if any,
                        // is not passed on.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Asks User/send_validate_code to send a code to mobile, with scene passed through as given.
     * scene is not checked here, so an unknown value is rejected, if at all, by the server and
     * arrives at handleResponse.
     */
    public static void sendSmsValidateCode(String mobile, String scene, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "send_validate_code");
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        // Both values are sent as form strings under the field names mobile and scene.
        params.put("scene", scene);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success carries null; the code is entered by the user and sent later,
                        // for example as the code field of doLoginByCode.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Fetches the profile from User/userInfo and maps result to SPUser; doLogin, doLoginByCode and
     * thirdLogin use the same mapping, so a change to SPUser affects all four.
     */
    public static void getUserInfo(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "userInfo");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // getJSONObject throws if result is missing or is not an object, for
                        // example an empty array, so such a reply fails with -1 even though status
                        // was positive.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPUser.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Loads the entries of the user centre menu from User/userCenterMenu as a list of SPUserMenu,
     * one per element of the result array.
     */
    public static void getUserCenterMenu(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "userCenterMenu");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Here result must be an array: an object or a missing key makes
                        // getJSONArray throw, and the caller gets -1 rather than an empty list.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPUserMenu.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    // printStackTrace only writes to the log; reacting to the failure is left to
                    // the listener called on the line before.
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to User/tokenStatus with no fields and reports only whether status was positive; no
     * token value is read from the reply, so callers branch purely on which listener fires.
     */
    public static void getTokenStatus(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "tokenStatus");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        // A non-positive status here reaches handleResponse like any other
                        // refusal; this method gives it no special treatment.
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Sends nickname, sex and birthday, read from user, to User/updateUserInfo. The getters run on
     * the caller's thread before anything is posted, so a null user throws NullPointerException
     * straight to the caller instead of reaching either listener.
     */
    public static void updateUserInfo(SPUser user, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "updateUserInfo");
        RequestParams params = new RequestParams();
        params.put("nickname", user.getNickName());
        params.put("sex", user.getSex());
        // birthday is sent in whatever form getBirthday returns; no formatting happens here, and
        // each call puts all three fields from the one user object.
        params.put("birthday", user.getBirthday());
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success returns null, not the updated SPUser; to show the values the
                        // server stored, the caller can fetch them again with getUserInfo.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Uploads headFile as the head_pic field of a multipart post to User/upload_headpic.
     * RequestParams.put with a File throws FileNotFoundException when the file does not exist, and
     * that check runs before any request is made.
     */
    public static void uploadHeadPic(File headFile, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "upload_headpic");
        RequestParams params = new RequestParams();
        try {
            params.put("head_pic", headFile);
        } catch (FileNotFoundException e) {
            // This failure is reported synchronously, before uploadHeadPic returns, unlike this
            // method's other failures, which arrive later through the response handler; callers
            // must be ready for the listener to fire during the call.
            failuredListener.onResponse(e.getMessage(), -1);
            // Returning here keeps the post from being sent without a head_pic field.
            return;
        }
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // The reply's result is not read; success carries null.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    // The whole answer goes to the caller, which reads status and result.data itself
    public static void webAuth(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // Posts to User/webAuth with no fields. status is never checked, so a status of 0 or below
        // still goes to successListener; failuredListener is reached only through a missing msg, a
        // listener exception or a transport error.
        String url = SPMobileHttptRequest.getRequestUrl("User", "webAuth");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    // The listener receives the JSONObject itself rather than a mapped model, so
                    // it has to handle the shape of result on its own.
                    successListener.onResponse(msg, response);
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Forwards caller-built params to User/bank_check unchanged; the fields a bank check needs are
     * chosen by the caller, not here.
     */
    public static void bankCheck(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "bank_check");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success only signals a positive status; no check result or bank data is
                        // read from the reply.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to User/del_bank with no fields, so this method sends no identifier of its own;
     * success carries null.
     */
    public static void delBank(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "del_bank");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    public static void getPosterQrCode(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        // This action belongs to the Distribut controller rather than User, although the method
        // lives in this class.
        String url = SPMobileHttptRequest.getRequestUrl("Distribut", "poster");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // On Android, getString turns a non-string result into its text form, so a
                        // number or an object still reaches the listener as a String; only a
                        // missing result throws and yields -1.
                        successListener.onResponse(msg, response.getString("result"));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Fetches one page of messages of a given type from Message/message_list; type and page go out
     * as the fields type and p, so type 3 on page 2 sends type=3 and p=2. Neither value is
     * range-checked here.
     */
    public static void getMessageNoticeForType(int type, int page, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Message", "message_list");
        RequestParams params = new RequestParams();
        // RequestParams stores int values as their decimal text, so the server receives plain form
        // strings.
        params.put("type", type);
        params.put("p", page);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // result must be an array of message objects, each mapped to
                        // SPMessageForType; an object or a missing result throws and reports -1.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonArrayToList(response.getJSONArray("result"), SPMessageForType.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts only type to Message/delete_message, with no record id, so the request names a message
     * type rather than a single message; compare setMessageForRead, which sends rec_id.
     */
    public static void deletedMessage(int type, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Message", "delete_message");
        RequestParams params = new RequestParams();
        params.put("type", type);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success carries null; a list already on screen is not changed by this
                        // method and has to be reloaded or edited by the caller.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Marks one message by its rec_id through Message/setMessageForRead; recId is sent as given,
     * as a string, and success carries null.
     */
    public static void setMessageForRead(String recId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Message", "setMessageForRead");
        RequestParams params = new RequestParams();
        params.put("rec_id", recId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Loads the message named by rec_id from Message/message_detail and maps result to the same
     * SPMessageForType used for list entries, so the list and the detail view share one model.
     */
    public static void getMessageDetails(String recId, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("Message", "message_detail");
        RequestParams params = new RequestParams();
        params.put("rec_id", recId);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Unlike the list call, result here must be a single object; an array
                        // would make getJSONObject throw and report -1.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPMessageForType.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Reads User/updateInfo and maps result to SPAppData; comparing it with the running app is
     * left to the listener.
     */
    public static void getUpdateInfo(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "updateInfo");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPAppData.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Logs in with a password through User/login. The mobile argument is sent under the field name
     * username, not mobile, unlike doLoginByCode and sendSmsValidateCode.
     */
    public static void doLogin(String mobile, String password, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "login");
        RequestParams params = new RequestParams();
        params.put("username", mobile);
        // The password goes into the form body exactly as passed, without trimming.
        params.put("password", password);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // Success hands back the logged-in SPUser mapped from result; storing it
                        // is up to the listener, since this method keeps nothing.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPUser.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Logs in with a code through User/login_by_code, sending the fields mobile and code; it
     * returns the same SPUser mapping as doLogin, so callers can treat both logins alike.
     */
    public static void doLoginByCode(String mobile, String code, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "login_by_code");
        RequestParams params = new RequestParams();
        params.put("mobile", mobile);
        params.put("code", code);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPUser.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Forwards caller-built params to User/thirdLogin and, like the other logins, maps result to
     * SPUser; the fields that describe the outside account are entirely the caller's.
     */
    public static void thirdLogin(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "thirdLogin");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // A positive status with a missing or non-object result throws here and
                        // reports -1, so the caller gets no user.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPUser.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Sends old_password and new_password to User/password; any check of the new password happens
     * before this call or on the server, not here.
     */
    public static void modifyPassword(String oldPassword, String newPassword, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "password");
        RequestParams params = new RequestParams();
        params.put("old_password", oldPassword);
        params.put("new_password", newPassword);
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // On success the listener gets null; nothing further is read from the
                        // reply.
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Passes caller-built params to User/forgetPassword unchanged; the fields of the reset are
     * entirely the caller's.
     */
    public static void forgetPassword(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "forgetPassword");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Forwards params to User/changeMobile; success carries null, so the caller must refresh any
     * stored mobile number itself, for example with getUserInfo.
     */
    public static void changeMobile(RequestParams params, final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "changeMobile");
        SPMobileHttptRequest.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Reads the sign data from User/sign_info and maps result to SPSignData.
     */
    public static void getUserSignData(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "sign_info");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        // A missing or non-object result throws and reports -1 instead of handing
                        // back an empty SPSignData.
                        successListener.onResponse(msg, SPJsonUtil.fromJsonToModel(response.getJSONObject("result"), SPSignData.class));
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }

    /**
     * Posts to User/sign with no fields and reports only the outcome; success carries null, so to
     * see updated sign data the caller has to call getUserSignData again.
     */
    public static void userSign(final SPSuccessListener successListener, final SPFailuredListener failuredListener) {
        String url = SPMobileHttptRequest.getRequestUrl("User", "sign");
        SPMobileHttptRequest.post(url, null, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    String msg = response.getString("msg");
                    int status = response.getInt("status");
                    if (status > 0) {
                        successListener.onResponse(msg, null);
                    } else {
                        failuredListener.handleResponse(msg, status);
                    }
                } catch (Exception e) {
                    failuredListener.onResponse(e.getMessage(), -1);
                    e.printStackTrace();
                }
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }

            // The last overload receives raw text; as in every method here, responseString is
            // dropped and only the throwable's message and the HTTP code reach the listener.
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failuredListener.onResponse(throwable.getMessage(), statusCode);
            }
        });
    }
}

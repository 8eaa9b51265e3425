/*
 * Tests role submission through submitRoleInfo with a listener that records each callback message.
 * submit clears the events and returns the first callback, so each check sees only its own result.
 * requests counts log lines naming a role endpoint, showing which scenes reach the server; this
 * needs setLogOpen(true) first. fieldChecks covers the not-logged-in check, the scene rules and
 * each blank field.
 */
package com.soldavio.okjoysdk;

import static org.junit.Assert.assertEquals;

import com.soldavio.okjoysdk.api.api.OKJOYSDK;
import com.soldavio.okjoysdk.api.listener.SoldaVioSdkSubmitRoleListener;
import com.soldavio.okjoysdk.api.model.request.SoldaVioSdkRoleModel;
import com.soldavio.okjoysdk.api.model.response.SoldaVioSdkSubmitRoleCallBackModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;


public class RoleTest extends SdkTestBase {

    private void listen() {
        OKJOYSDK.getInstance().setSubmitRoleListener(new SoldaVioSdkSubmitRoleListener() {
            @Override
            public void onSuccess(SoldaVioSdkSubmitRoleCallBackModel model) {
                events.add("success " + model.getMsg());
            }

            @Override
            public void onFailure(SoldaVioSdkSubmitRoleCallBackModel model) {
                events.add("failure " + model.getMsg());
            }
        });
    }

    private static SoldaVioSdkRoleModel role(String scene) {
        SoldaVioSdkRoleModel role = new SoldaVioSdkRoleModel();
        role.setScene(scene);
        role.setRoleId("r1");
        role.setRoleName("勇者");
        role.setRoleLevel("10");
        role.setServerId("s1");
        role.setVipLevel("0");
        return role;
    }

    /** Submits and returns the one callback it gives. */
    private String submit(SoldaVioSdkRoleModel role) {
        // Clearing first makes get(0) the callback for this submission.
        events.clear();
        OKJOYSDK.getInstance().submitRoleInfo(game, "ignored", role);
        await(() -> !events.isEmpty());
        return events.get(0);
    }

    /**
     * Counts log lines under the SDK's log tag naming the role endpoint for action; it only sees
     * requests when logging is on.
     */
    private static long requests(String action) {
        return ShadowLog.getLogsForTag("game_sdk_log").stream()
                .filter(item -> item.msg.equals("请求接口：https://sdk.gamesdk.example/common/?ct=role&ac=" + action)).count();
    }

    @Test
    public void createLoginAndLevelAreSubmitted() {
        loginAdult();
        listen();
        OKJOYSDK.getInstance().setLogOpen(true);
        for (String scene : new String[]{"create", "login", "level"}) {
            assertEquals(scene, "success 角色信息提交成功", submit(role(scene)));
        }
        assertEquals(1, requests("create"));
        assertEquals(1, requests("login"));
        // level succeeds without any request to a level endpoint, while create and login each send
        // one.
        assertEquals(0, requests("level"));
    }

    @Test
    public void fieldChecks() throws Exception {
        listen();
        assertEquals("failure 角色信息提交失败：SDK未登录", submit(role("create")));
        loginAdult();
        assertEquals("failure 角色信息提交失败：scene不能为空", submit(role("")));
        // A non-empty scene outside the accepted set gets its own message.
        assertEquals("failure 角色信息提交失败：scene请填写正确的场景", submit(role("logout")));
        for (String field : new String[]{"roleId", "roleName", "roleLevel", "serverId", "vipLevel"}) {
            SoldaVioSdkRoleModel role = role("create");
            // Blanks the public field by reflection; this message has no space before the suffix,
            // unlike the pay checks.
            SoldaVioSdkRoleModel.class.getField(field).set(role, "");
            assertEquals("failure 角色信息提交失败：" + field + "不能为空", submit(role));
        }
    }
}

/*
 * Stand-in for the app's sign-in servers (not reachable here): the app token of its own API (requestAuthorization,
 * issued with an expiry), the hiking account behind an SSO account (connectHikingAccount, authenticationUser,
 * getUserInfo) and the SSO API (sign in with account and password or a social id, register with a verification
 * code, forgotten password, recommend codes) and its bind page (sso-bind/Connect). Accounts live in the "accounts"
 * collection (seed/accounts.json); verification codes and new passwords are generated and printed to System.out, as a
 * message would be sent.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AuthEndpoints {
    /** Seconds an app token (requestAuthorization) and an SSO token stay valid. */
    static final int APP_TOKEN_SECONDS = 3600;
    static final int SSO_TOKEN_SECONDS = 86400;
    /** Milliseconds a verification code stays valid. */
    static final long CODE_MILLIS = 10 * 60 * 1000L;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] SECRET = new byte[32];
    /** Issued app tokens and when they expire (epoch ms). */
    private static final Map<String, Long> appTokens = new ConcurrentHashMap<>();
    /** Sent verification codes by "sms:PHONE" / "mail:EMAIL": {code, expiry}. */
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>();

    static {
        RANDOM.nextBytes(SECRET);
    }

    private AuthEndpoints() {
    }

    public static void register(StandInServer s) {
        s.setting("BASE_URL", "api/");
        s.setting("SSO_URL", "sso/");
        s.setting("SSO_BIND_URL", "sso-bind/");
        s.setting("MOSHI_BASE_URL", "api/");
        JsonArray accounts = s.collection("accounts");

        // ---- the app's own API
        s.route("api/requestAuthorization", req -> {
            if (!"trail-app".equals(req.header("user-agent"))) return error(403, "unknown client");
            String token = randomToken();
            appTokens.put(token, System.currentTimeMillis() + APP_TOKEN_SECONDS * 1000L);
            JsonObject msg = new JsonObject();
            msg.addProperty("token_type", "Bearer");
            msg.addProperty("access_token", token);
            msg.addProperty("expires_in", String.valueOf(APP_TOKEN_SECONDS));
            return ok(msg);
        });
        s.route("api/connectHikingAccount", req -> {
            if (!validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject account = accountOf(accounts, req.field("ssoid"));
            if (account == null) return result("1", JsonNull.INSTANCE);
            return ok(hikingAccount(accounts, account));
        });
        s.route("api/getUserInfo", req -> {
            if (!validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            // by SSO id (NormalRetrofit) or by hiking account id (UserInfoRetrofit)
            JsonObject account = req.field("sso_id") != null ? accountOf(accounts, req.field("sso_id")) : accountByEid(req.field("eid"));
            if (account == null) return result("1", JsonNull.INSTANCE);
            JsonArray infos = new JsonArray();
            infos.add(userInfo(account));
            return ok(infos);
        });

        s.route("api/setUserGroup", req -> {
            if (!validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject account = accountByEid(req.field("eid"));
            if (account == null) return result("1", JsonNull.INSTANCE);
            account.addProperty("user_group", true);
            return ok(new JsonPrimitive("user group set"));
        });

        // ---- the SSO service's bind page (SSO_BIND_URL, opened in the browser): binds the SSO account of the token to a
        // hiking account (a new one on first use) and sends the browser back to the app with a one-time login token
        s.route("sso-bind/Connect", req -> {
            JsonObject account = accountOf(accounts, ssoIdOf(req.field("token")));
            if (account == null) return error(401, "登入憑證無效");
            JsonObject bound = hikingAccount(accounts, account);
            JsonObject login = new JsonObject();
            login.addProperty("token", randomToken());
            login.addProperty("eid", str(bound, "eid"));
            login.addProperty("user_id", str(bound, "user_id"));
            JsonArray tokens = s.collection("main_login_tokens");
            synchronized (tokens) {
                tokens.add(login);
            }
            StandInServer.Reply back = new StandInServer.Reply(302, "text/plain; charset=utf-8", new byte[0]);
            back.headers.put("Location", "hikingbiji://main?screen=authentication&token=" + str(login, "token"));
            return back;
        });

        // ---- the SSO API (raw JSON bodies, capitalised keys; errors are a status and a message)
        s.route("sso/ApplicationUser/Login", req -> {
            JsonObject body = req.json();
            String account = str(body, "Account"), mima = str(body, "Mima");
            synchronized (accounts) {
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (!account.isEmpty() && (account.equalsIgnoreCase(str(a, "account")) || account.equalsIgnoreCase(str(a, "email")))) {
                        return mima.equals(str(a, "mima")) ? login(a) : error(401, "帳號或密碼錯誤");
                    }
                }
            }
            return error(401, "帳號或密碼錯誤");
        });
        s.route("sso/SocialMaps/SocialLogin", req -> {
            JsonObject body = req.json();
            JsonObject a = socialAccount(accounts, str(body, "SocialType"), str(body, "SocialUserId"));
            return a == null ? error(404, "此社群帳號尚未註冊") : login(a);
        });
        s.route("sso/SubSystem/AccountCheck", req -> {
            JsonObject account = accountOf(accounts, ssoIdOf(req.header("Authorization")));
            if (account == null) return error(401, "登入憑證無效");
            if (str(req.json(), "ToSystem").isEmpty()) return error(400, "缺少 ToSystem");
            JsonObject out = new JsonObject();
            out.addProperty("HasSubSystemAccount", !str(account, "eid").isEmpty());
            return out;
        });
        s.route("sso/SMS/SendVerificationCode", req -> sendCode("sms", str(req.json(), "PhoneNumber")));
        s.route("sso/Mail/SendVerificationCode", req -> sendCode("mail", str(req.json(), "Email")));
        s.route("sso/ApplicationUser/CheckRegisterUserInfo", req -> {
            String account = req.field("account"), email = req.field("email");
            synchronized (accounts) {
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (account != null && !account.isEmpty() && account.equalsIgnoreCase(str(a, "account"))) return error(409, "此帳號已被註冊");
                    if (email != null && !email.isEmpty() && email.equalsIgnoreCase(str(a, "email"))) return error(409, "此Email已被註冊");
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("Valid", true);
            return out;
        });
        s.route("sso/Recommend/CheckRecommendCode", req -> {
            String code = req.field("recommendCode");
            synchronized (accounts) {
                for (JsonElement e : accounts) {
                    if (code != null && !code.isEmpty() && code.equalsIgnoreCase(str(e.getAsJsonObject(), "recommendCode"))) {
                        JsonObject out = new JsonObject();
                        out.addProperty("Valid", true);
                        return out;
                    }
                }
            }
            return error(404, "推薦碼不存在");
        });
        s.route("sso/ApplicationUser/Register", req -> register(accounts, req.json(), false));
        s.route("sso/SocialMaps/SocialRegister", req -> register(accounts, req.json(), true));
        s.route("sso/ApplicationUser/ForgetMima", req -> {
            JsonObject body = req.json();
            String email = str(body, "Email"), phone = str(body, "PhoneNumber");
            synchronized (accounts) {
                for (JsonElement e : accounts) {
                    JsonObject a = e.getAsJsonObject();
                    if (str(body, "Account").isEmpty() || !str(body, "Account").equalsIgnoreCase(str(a, "account"))) continue;
                    boolean byMail = !email.isEmpty() && email.equalsIgnoreCase(str(a, "email"));
                    boolean byPhone = !phone.isEmpty() && phone.equals(str(a, "phone"));
                    if (!byMail && !byPhone) return error(400, "帳號資料不符");
                    String mima = Integer.toString(100000 + RANDOM.nextInt(900000)) + "Hb";
                    a.addProperty("mima", mima);
                    System.out.println("[stand-in SSO] new password for " + str(a, "account") + " sent to "
                            + (byMail ? email : phone) + ": " + mima);
                    JsonObject out = new JsonObject();
                    out.addProperty("SendTo", byMail ? "Email" : "SMS");
                    return out;
                }
            }
            return error(404, "查無此帳號");
        });
    }

    /** True when the Authorization header ("Bearer TOKEN") holds an app token that was issued and has not expired. */
    public static boolean validAppToken(String authorization) {
        if (authorization == null) return false;
        Long expiry = appTokens.get(authorization.replaceFirst("^\\S+\\s+", "").trim());
        return expiry != null && expiry > System.currentTimeMillis();
    }

    /** The account whose hiking account id (EID) is eid, or null. */
    public static JsonObject accountByEid(String eid) {
        if (eid == null || eid.isEmpty()) return null;
        JsonArray accounts = StandInServer.get().collection("accounts");
        synchronized (accounts) {
            for (JsonElement e : accounts) if (eid.equals(str(e.getAsJsonObject(), "eid"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static Object register(JsonArray accounts, JsonObject body, boolean social) {
        String account = str(body, "Account"), mima = str(body, "Mima"), phone = str(body, "PhoneNumber");
        String email = str(body, "Email"), socialType = str(body, "SocialType"), socialUserId = str(body, "SocialUserId");
        if (str(body, "Name").isEmpty() || phone.isEmpty()) return error(400, "請填寫姓名與手機號碼");
        if (social) {
            if (socialType.isEmpty() || "Pano".equals(socialType) || socialUserId.isEmpty()) return error(400, "缺少社群帳號資料");
        } else {
            if (account.isEmpty() || mima.isEmpty()) return error(400, "請填寫帳號與密碼");
            if (!mima.equals(str(body, "ReCheckMima"))) return error(400, "兩次輸入的密碼不一致");
        }
        if (!useCode("sms:" + phone, str(body, "SMSVerificationCode")) && !useCode("mail:" + email, str(body, "SMSVerificationCode"))) {
            return error(400, "驗證碼錯誤或已過期");
        }
        synchronized (accounts) {
            for (JsonElement e : accounts) {
                JsonObject a = e.getAsJsonObject();
                if (!account.isEmpty() && account.equalsIgnoreCase(str(a, "account"))) return error(409, "此帳號已被註冊");
            }
            if (social && socialAccount(accounts, socialType, socialUserId) != null) return error(409, "此社群帳號已被註冊");
            JsonObject a = new JsonObject();
            a.addProperty("ssoId", UUID.randomUUID().toString());
            a.addProperty("account", account);
            a.addProperty("mima", mima);
            a.addProperty("name", str(body, "Name"));
            a.addProperty("email", email);
            a.addProperty("phoneAreaCode", str(body, "PhoneNumberAreaCode"));
            a.addProperty("phone", phone);
            a.addProperty("recommendedBy", str(body, "IsRecommended"));
            a.addProperty("recommendCode", Integer.toString(RANDOM.nextInt(0x1000000), 16).toUpperCase());
            a.addProperty("comefromSystem", str(body, "ComefromSystem"));
            JsonArray socials = new JsonArray();
            if (social) {
                JsonObject link = new JsonObject();
                link.addProperty("type", socialType);
                link.addProperty("userId", socialUserId);
                socials.add(link);
            }
            a.add("socials", socials);
            a.addProperty("eid", "");
            accounts.add(a);
            JsonObject out = new JsonObject();
            out.addProperty("UserId", str(a, "ssoId"));
            return out;
        }
    }

    private static Object sendCode(String channel, String target) {
        if (target.isEmpty()) return error(400, "sms".equals(channel) ? "請輸入手機號碼" : "請輸入Email");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(channel + ":" + target, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_MILLIS)});
        System.out.println("[stand-in SSO] " + ("sms".equals(channel) ? "SMS" : "mail") + " verification code for " + target + ": " + code);
        JsonObject out = new JsonObject();
        out.addProperty("ExpireSeconds", CODE_MILLIS / 1000);
        return out;
    }

    /** A code matches once, before it expires. */
    private static boolean useCode(String key, String code) {
        String[] sent = codes.get(key);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) return false;
        codes.remove(key);
        return true;
    }

    private static JsonObject login(JsonObject account) {
        JsonObject out = new JsonObject();
        out.addProperty("Token", "Bearer " + ssoToken(str(account, "ssoId")));
        out.addProperty("Valid", "true");
        out.addProperty("HasSubSystemAccount", !str(account, "eid").isEmpty());
        out.add("RequireColumn", JsonNull.INSTANCE);
        return out;
    }

    /** The hiking account linked to an SSO account, made on first use: {eid, user_id}. */
    private static JsonObject hikingAccount(JsonArray accounts, JsonObject account) {
        synchronized (accounts) {
            if (str(account, "eid").isEmpty()) {
                int next = 1001;
                for (JsonElement e : accounts) {
                    String id = str(e.getAsJsonObject(), "userId");
                    if (id.matches("\\d+")) next = Math.max(next, Integer.parseInt(id) + 1);
                }
                account.addProperty("userId", String.valueOf(next));
                account.addProperty("eid", "E" + randomToken().substring(0, 16));
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("eid", str(account, "eid"));
        msg.addProperty("user_id", str(account, "userId"));
        return msg;
    }

    private static JsonObject userInfo(JsonObject a) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", str(a, "userId"));
        u.addProperty("user_name", str(a, "name"));
        u.addProperty("avatar_url", str(a, "avatarUrl"));
        u.addProperty("email", str(a, "email"));
        u.addProperty("birthday", str(a, "birthday"));
        u.addProperty("gender", str(a, "gender"));
        u.addProperty("phone", str(a, "phone"));
        u.addProperty("website_url", str(a, "websiteUrl"));
        u.addProperty("description", str(a, "description"));
        return u;
    }

    private static JsonObject socialAccount(JsonArray accounts, String type, String userId) {
        if (type.isEmpty() || userId.isEmpty()) return null;
        synchronized (accounts) {
            for (JsonElement e : accounts) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("socials")) continue;
                for (JsonElement l : a.getAsJsonArray("socials")) {
                    if (type.equals(str(l.getAsJsonObject(), "type")) && userId.equals(str(l.getAsJsonObject(), "userId"))) return a;
                }
            }
        }
        return null;
    }

    private static JsonObject accountOf(JsonArray accounts, String ssoId) {
        if (ssoId == null || ssoId.isEmpty()) return null;
        synchronized (accounts) {
            for (JsonElement e : accounts) if (ssoId.equals(str(e.getAsJsonObject(), "ssoId"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** An SSO token is a JWT (HS256) whose NameIdentifier claim is the SSO id. */
    static String ssoToken(String ssoId) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("NameIdentifier", ssoId);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + SSO_TOKEN_SECONDS);
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + b64.encodeToString(hmac(head));
    }

    /** The SSO id of a valid, unexpired SSO token ("Bearer JWT" or the JWT alone), or null. */
    static String ssoIdOf(String authorization) {
        if (authorization == null) return null;
        String[] parts = authorization.replaceFirst("^Bearer\\s+", "").trim().split("\\.");
        if (parts.length != 3) return null;
        byte[] sig = Base64.getUrlEncoder().withoutPadding().encode(hmac(parts[0] + "." + parts[1]));
        if (!new String(sig, StandardCharsets.US_ASCII).equals(parts[2])) return null;
        JsonObject claims = com.google.gson.JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (claims.get("exp").getAsLong() < System.currentTimeMillis() / 1000) return null;
        return str(claims, "NameIdentifier");
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject ok(JsonElement msg) {
        return result("0", msg);
    }

    private static JsonObject result(String code, JsonElement msg) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", code);
        out.add("return_msg", msg);
        return out;
    }

    private static StandInServer.Reply error(int status, String message) {
        return new StandInServer.Reply(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

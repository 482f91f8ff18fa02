// Part of the backend stand-in (see BackendServer): sign-up, sign-in (email and Facebook), verification mail
// and the forgotten-password passcode.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HexFormat;

import backend.BackendServer.Reply;
import backend.BackendServer.Request;

class Accounts {

    /** The per-user lists a new user starts with empty. */
    private static final String[] LISTS = {"followed_artists", "followed_venues", "followed_events", "liked_events",
            "played_events", "shared_events", "followed_playlists", "voted_artists", "playlists"};

    private final BackendServer server;
    /**
     * Makes both the per-user security keys and the password-reset passcodes.
     */
    private final SecureRandom random = new SecureRandom();

    /**
     * Building an Accounts object is what registers its six handlers with the server, each under
     * its endpoint name.
     */
    Accounts(BackendServer server) {
        this.server = server;
        server.service("signup_api.php", this::signUp);
        server.service("user_login_api.php", this::login);
        server.service("facebook_login_api.php", this::facebookLogin);
        server.service("resend_email_verification_api.php", this::resendVerification);
        server.service("forgot_password_api.php", this::forgotPassword);
        server.service("user_change_password_api.php", this::changePassword);
    }

    /** The user with this email (case ignored), else null. */
    private JsonObject byEmail(String email) {
        for (JsonElement item : server.data().users) {
            JsonObject user = item.getAsJsonObject();
            // An empty email never matches, even a user whose stored email is empty. Only the
            // query is trimmed, so stored emails must already be trimmed, which newUser does.
            if (!email.isEmpty() && user.get("email").getAsString().equalsIgnoreCase(email.trim())) return user;
        }
        return null;
    }

    private JsonObject newUser(String name, String email, String password, boolean verified) {
        // The new id is one more than the largest id in use. For ids 1, 2 and 5 the new user gets
        // 6, and an empty list gives 1.
        int id = 0;
        for (JsonElement item : server.data().users) id = Math.max(id, item.getAsJsonObject().get("id").getAsInt());
        // Eight random bytes give a 16-character hex security_key.
        byte[] key = new byte[8];
        random.nextBytes(key);
        JsonObject user = new JsonObject();
        user.addProperty("id", id + 1);
        user.addProperty("name", name);
        user.addProperty("email", email.trim());
        user.addProperty("password", password);
        user.addProperty("key", HexFormat.of().formatHex(key));
        user.addProperty("verified", verified);
        user.addProperty("notify", "1");
        user.addProperty("facebook_id", "");
        user.addProperty("profile_pic", "");
        user.addProperty("device_token", "");
        // Each list starts empty, so a brand-new user never counts as following a DJ or venue in
        // facebookLogin.
        for (String list : LISTS) user.add(list, new JsonArray());
        user.add("filters", new JsonObject());
        server.data().users.add(user);
        return user;
    }

    /** The session the app stores at login: {data:{id,email,name,notify,security_key}}; keeps the device token. */
    private static JsonObject session(JsonObject user, Request request) {
        // Each successful login overwrites the stored device token with the one in the request.
        user.addProperty("device_token", request.param("device_token"));
        JsonObject data = new JsonObject();
        // The numeric id is sent as a string, as are the other session fields.
        data.addProperty("id", user.get("id").getAsString());
        data.addProperty("email", user.get("email").getAsString());
        data.addProperty("name", user.get("name").getAsString());
        data.addProperty("notify", user.get("notify").getAsString());
        data.addProperty("security_key", user.get("key").getAsString());
        JsonObject fields = new JsonObject();
        fields.add("data", data);
        return fields;
    }

    /** signup_api.php {name,email,password,device,device_token}: a new, unverified user; a taken email is refused. */
    private Reply signUp(Request request) {
        String name = request.param("name").trim();
        String email = request.param("email").trim();
        // The password is not trimmed, unlike name and email.
        String password = request.param("password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty()) return Reply.error("Please fill in name, email and password.");
        if (byEmail(email) != null) return Reply.error("This email address is already registered.");
        JsonObject user = newUser(name, email, password, false);
        user.addProperty("device_token", request.param("device_token"));
        // No session is returned, so the app cannot log in until the user is verified.
        return Reply.success("Registered. Please verify your email address.", null);
    }

    /** user_login_api.php {email,password,device,device_token}: the user's session, or an error (user_verified 0 when unverified). */
    private Reply login(Request request) {
        JsonObject user = byEmail(request.param("email"));
        if (user == null || !user.get("password").getAsString().equals(request.param("password"))
                || user.get("password").getAsString().isEmpty()) {
            return Reply.error("Invalid email or password.");
        }
        if (!user.get("verified").getAsBoolean()) {
            // This is built by hand instead of through Reply.error so that it can carry
            // user_verified 0, which tells an unverified account apart from wrong credentials.
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.addProperty("message", "Please verify your email address first.");
            body.addProperty("user_verified", 0);
            return Reply.json(body);
        }
        return Reply.success("Logged in.", session(user, request));
    }

    /**
     * facebook_login_api.php {facebook_id,name,email,imageurl,device,device_token}: the user with that Facebook id,
     * else with that email (now linked), else a new one; key "1" when the user already follows a DJ or venue.
     */
    private Reply facebookLogin(Request request) {
        String facebookId = request.param("facebook_id").trim();
        if (facebookId.isEmpty()) return Reply.error("Facebook login failed.");
        JsonObject user = null;
        for (JsonElement item : server.data().users) {
            // The loop does not stop at the first match, so if two users share a Facebook id, the
            // last one wins.
            if (item.getAsJsonObject().get("facebook_id").getAsString().equals(facebookId)) user = item.getAsJsonObject();
        }
        if (user == null) user = byEmail(request.param("email"));
        // A user created here is verified at once and has an empty password.
        if (user == null) user = newUser(request.param("name").trim(), request.param("email"), "", true);
        user.addProperty("facebook_id", facebookId);
        user.addProperty("profile_pic", request.param("imageurl"));
        // A user found by email is marked verified here even if it was not, and from then on it is
        // linked to this Facebook id.
        user.addProperty("verified", true);
        JsonObject fields = session(user, request);
        boolean follows = !user.getAsJsonArray("followed_artists").isEmpty() || !user.getAsJsonArray("followed_venues").isEmpty();
        fields.addProperty("key", BackendServer.flag(follows));
        return Reply.success("Logged in.", fields);
    }

    /** resend_email_verification_api.php {email} (Retrofit): an unknown email is a 404. */
    private Reply resendVerification(Request request) {
        // Nothing is sent and the user is not changed. A known email always gets status success,
        // with a message that depends on whether the user is verified.
        JsonObject user = byEmail(request.param("email"));
        if (user == null) return Reply.text(404, "No account with this email address.");
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("message", user.get("verified").getAsBoolean()
                ? "Your email address is already verified."
                : "A verification email has been sent to " + user.get("email").getAsString() + ".");
        return Reply.json(body);
    }

    /** forgot_password_api.php {email}: makes a passcode, keeps it on the user and answers it as pin. */
    private Reply forgotPassword(Request request) {
        JsonObject user = byEmail(request.param("email"));
        if (user == null) return Reply.error("No account with this email address.");
        // nextInt(9000) gives 0 to 8999, so the pin is always four digits, from 1000 to 9999. A
        // new request replaces any earlier passcode.
        String pin = String.valueOf(1000 + random.nextInt(9000));
        user.addProperty("passcode", pin);
        JsonObject fields = new JsonObject();
        fields.addProperty("pin", pin);
        return Reply.success("A passcode has been sent to your email address.", fields);
    }

    /** user_change_password_api.php {email,password,passcode}: sets the password of a user who sends the passcode asked for. */
    private Reply changePassword(Request request) {
        JsonObject user = byEmail(request.param("email"));
        String password = request.param("password");
        // The checks run in order: no reset asked for, then a wrong passcode, then an empty
        // password. So a wrong passcode is reported even when the password is empty too.
        if (user == null || !user.has("passcode")) return Reply.error("No password reset was asked for this email address.");
        if (!user.get("passcode").getAsString().equals(request.param("passcode"))) return Reply.error("Please enter Correct Passcode");
        if (password.isEmpty()) return Reply.error("Please enter Password");
        user.addProperty("password", password);
        // Removing the passcode makes it single-use, so a second change needs a new forgotPassword
        // call.
        user.remove("passcode");
        return Reply.success("Your password has been changed.", null);
    }
}

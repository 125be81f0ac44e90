/*
 * Stand-in for the Gism SDK's event builders (not rebuilt): each fills one GismEvent.
 */
package com.gism.sdk;

public class GismEventBuilder {
    public static RegisterEventBuilder onRegisterEvent() {
        return new RegisterEventBuilder();
    }

    public static PayEventBuilder onPayEvent() {
        return new PayEventBuilder();
    }

    public static EventBuilder onRoleEVent() {
        return new EventBuilder("create_role");
    }

    public static UpgradeEventBuilder onUpgradeEvent() {
        return new UpgradeEventBuilder();
    }

    /** The event being built; the role event has no values. */
    public static class EventBuilder {
        final GismEvent event;

        EventBuilder(String name) {
            event = new GismEvent(name);
        }

        public GismEvent build() {
            return event;
        }
    }

    public static class RegisterEventBuilder extends EventBuilder {
        RegisterEventBuilder() {
            super("register");
        }

        public RegisterEventBuilder registerType(String type) {
            event.params.put("register_type", type);
            return this;
        }

        public RegisterEventBuilder isRegisterSuccess(boolean success) {
            event.params.put("is_register_success", success);
            return this;
        }
    }

    public static class PayEventBuilder extends EventBuilder {
        PayEventBuilder() {
            super("pay");
        }

        public PayEventBuilder contentName(String name) {
            event.params.put("content_name", name);
            return this;
        }

        public PayEventBuilder payAmount(float amount) {
            event.params.put("pay_amount", amount);
            return this;
        }

        public PayEventBuilder isPaySuccess(boolean success) {
            event.params.put("is_pay_success", success);
            return this;
        }
    }

    public static class UpgradeEventBuilder extends EventBuilder {
        UpgradeEventBuilder() {
            super("upgrade");
        }

        public UpgradeEventBuilder level(int level) {
            event.params.put("level", level);
            return this;
        }
    }
}

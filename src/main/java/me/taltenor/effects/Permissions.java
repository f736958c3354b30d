/*
 * Holds one Bukkit Permission per command option, each built from a fixed node name under
 * 'effectsplus.'. The plain node gates applying an effect to oneself, the '.other' node gates
 * applying it to another player, and one further node gates descriptions. Fields are public
 * instance fields, so a caller builds a Permissions object and reads the node it needs; each new
 * object builds every Permission again.
 */
package me.taltenor.effects;

import org.bukkit.permissions.Permission;

/**
 * Each Permission is made from its name alone, so its description and default are the library's.
 * When a sender has no explicit value for a node, hasPermission(Permission) falls back to that
 * default.
 */
public class Permissions {
		
		@SuppressWarnings("deprecation")
		public Permission health = new Permission("effectsplus.health");
		
		@SuppressWarnings("deprecation")
		public Permission hurt = new Permission("effectsplus.hurt");
		
		@SuppressWarnings("deprecation")
		public Permission zoom = new Permission("effectsplus.zoom");
		
		@SuppressWarnings("deprecation")
		public Permission list = new Permission("effectsplus.list");
		
		@SuppressWarnings("deprecation")
		public Permission clear = new Permission("effectsplus.clear");
		
		@SuppressWarnings("deprecation")
		public Permission hboost = new Permission("effectsplus.hboost");
		
		@SuppressWarnings("deprecation")
		public Permission strength = new Permission("effectsplus.strength");
		
		@SuppressWarnings("deprecation")
		public Permission fireresist = new Permission("effectsplus.fireresist");
		
		@SuppressWarnings("deprecation")
		public Permission wither = new Permission("effectsplus.wither");
		
		@SuppressWarnings("deprecation")
		public Permission food = new Permission("effectsplus.food");
		
		@SuppressWarnings("deprecation")
		public Permission invisible = new Permission("effectsplus.invisible");
		
		@SuppressWarnings("deprecation")
		public Permission nightvision = new Permission("effectsplus.nightvision");
		
		/**
		 * Field order does not matter; only the node string is checked. This field maps to
		 * 'effectsplus.jump.other', and the plain jump node is declared last.
		 */
		@SuppressWarnings("deprecation")
		public Permission jumpother = new Permission("effectsplus.jump.other");
		
		@SuppressWarnings("deprecation")
		public Permission healthother = new Permission("effectsplus.health.other");
		
		@SuppressWarnings("deprecation")
		public Permission hurtother = new Permission("effectsplus.hurt.other");
		
		@SuppressWarnings("deprecation")
		public Permission zoomother = new Permission("effectsplus.zoom.other");
		
		@SuppressWarnings("deprecation")
		public Permission listother = new Permission("effectsplus.list.other");
		
		@SuppressWarnings("deprecation")
		public Permission clearother = new Permission("effectsplus.clear.other");
		
		@SuppressWarnings("deprecation")
		public Permission hboostother = new Permission("effectsplus.hboost.other");
		
		@SuppressWarnings("deprecation")
		public Permission strengthother = new Permission("effectsplus.strength.other");
		
		@SuppressWarnings("deprecation")
		public Permission fireresistother = new Permission("effectsplus.fireresist.other");
		
		@SuppressWarnings("deprecation")
		public Permission witherother = new Permission("effectsplus.wither.other");
		
		@SuppressWarnings("deprecation")
		public Permission foodother = new Permission("effectsplus.food.other");
		
		@SuppressWarnings("deprecation")
		public Permission invisibleother = new Permission("effectsplus.invisible.other");
		
		@SuppressWarnings("deprecation")
		public Permission nightvisionother = new Permission("effectsplus.nightvision.other");
		
		/**
		 * Self-use node for the jump effect, read by the one-argument 'jump' branch.
		 */
		@SuppressWarnings("deprecation")
		public Permission jump = new Permission("effectsplus.jump");
		
		
		//effect description permission
		@SuppressWarnings("deprecation")
		public Permission desc = new Permission("effectsplus.desc");
	
}

/*
 * Fabric entry point: when the mod initializes, it registers the challenge phase ticker, the
 * per-player gravity countdowns, the /belnezo command and the block-break handler, then logs a
 * ready message.
 */
package com.belnezo;

import com.belnezo.challenge.ChallengeManager;
import com.belnezo.command.BelneZoCommands;
import com.belnezo.event.BlockBreakHandler;
import com.belnezo.gravity.GravityManager;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BelneZo implements ModInitializer {
	public static final String MOD_ID = "belnezo";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		ChallengeManager.register();
		GravityManager.register();
		BelneZoCommands.register();
		BlockBreakHandler.register();
		LOGGER.info("Break My Gravity is ready. Use /belnezo start to begin.");
	}
}

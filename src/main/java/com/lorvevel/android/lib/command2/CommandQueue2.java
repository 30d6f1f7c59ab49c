/*
 * Sets the parent queue's first and second command ids and lengths and enables the second; each
 * placed command goes through prepareCmd, then into both cmdQueue and cmdMap under cmdKey.
 */
package com.lorvevel.android.lib.command2;

import com.lorvevel.android.lib.fota.FotaConfig;
import com.lorvevel.android.lib.race.packet.RaceCommand;

public class CommandQueue2 extends CommandQueue
{

	public CommandQueue2(FotaConfig config)
	{
		super(config);

		firstRaceId = 0x0d01;// 3329
		firstRaceLength = 0x5d;// 93

		secondRaceId = 0x1700;// 5888
		secondRaceLength = 0x5b;// 91

		secondRaceEnabled = true;
	}

	@Override
	protected void placeCmd(RaceCommand cmd)
	{
		RaceCommand cmdNew = prepareCmd(cmd);
		cmdQueue.offer(cmdNew);
		cmdMap.put(cmdKey, cmdNew);
	}
}

/*
 * Holds one live entry with the same shape as ItemJadwal but its own Live-prefixed names: an id,
 * an integer LiveHari, and four strings, all with plain accessors and no validation.
 */
package com.example.item;

public class ItemLive {
	private int Liveid,LiveHari;
	private String LiveMulai,LiveAkhir,LiveAcara,LiveDeskripsi;

	public int getLiveId() {
		return Liveid;
	}
	public void setLiveId(int Liveid) {
		this.Liveid = Liveid;
	}
	public int getLiveHari() {
		return LiveHari;
	}
	public void setLiveHari(int Livehari) {
		LiveHari = Livehari;
	}
	/**
	 * LiveItemGridAdapter shows this value in its start-text view and throws a
	 * NullPointerException if it is null.
	 */
	public String getLiveMulai() {
		return LiveMulai;
	}
	public void setLiveMulai(String Livemulai) {
		LiveMulai = Livemulai;
	}
	public String getLiveAkhir() {
		return LiveAkhir;
	}
	public void setLiveAkhir(String Liveakhir) {
		LiveAkhir = Liveakhir;
	}
	/**
	 * Shown beside the fixed "NOW LIVE" label, so it must also be non-null.
	 */
	public String getLiveAcara() {
		return LiveAcara;
	}
	public void setLiveAcara(String Liveacara) {
		LiveAcara = Liveacara;
	}
	public String getLiveDeskripsi() {
		return LiveDeskripsi;
	}
	public void setLiveDeskripsi(String Livedeskripsi) {
		LiveDeskripsi = Livedeskripsi;
	}

	
	
	
}
